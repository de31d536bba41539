/*
 * Gives other apps read access to files in a "shared" folder under the app's internal directory.
 * _initialize raises the class globals, then records and creates that folder. _getfileuri turns a
 * file name in it into a content URI from the AndroidX FileProvider under the authority
 * <package>.provider. _setfileuriasintentdata puts that URI on an Intent with a read-grant flag.
 * _initialize must come first, since _sharedfolder is empty before it.
 */
package valrelio.word.to.pdf;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the method table is built by the first instance and reused by every later one.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA, but class_globals is raised on every call and resets
        // _sharedfolder to "".
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _sharedfolder = "";

    public String _class_globals() throws Exception {
        _sharedfolder = "";
        return "";
    }

    // the files to open or share are copied into this folder, which res/xml/provider_paths exposes
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _sharedfolder = File.Combine(File.getDirInternal(), "shared");
        File.MakeDir(File.getDirInternal(), "shared");
        return "";
    }

    public Object _getfileuri(String _filename) throws Exception {
        // The authority must match a provider declared for the app, and the file must lie under a
        // path that provider exposes, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(BA.applicationContext, BA.packageName + ".provider", new java.io.File(_sharedfolder, _filename));
    }

    public String _setfileuriasintentdata(IntentWrapper _intent, String _filename) throws Exception {
        _intent.getObject().setData((Uri) _getfileuri(_filename));
        // Without this flag, the app that receives the Intent cannot read the content URI.
        _intent.getObject().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only records the sender and answers SubNotFound for every name; no sub is dispatched
        // here.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
