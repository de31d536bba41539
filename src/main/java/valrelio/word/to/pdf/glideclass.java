package valrelio.word.to.pdf;

import com.bumptech.glide.Glide;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class glideclass extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.glideclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raised on every call, even when the BA already exists.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;

    public String _class_globals() throws Exception {
        return "";
    }

    // loads a file, or an asset given as File.Combine(File.DirAssets, name), into the ImageView
    public String _initialize(BA _ba, String _filepath, ImageViewWrapper _img) throws Exception {
        innerInitialize(_ba);
        String _prefix = File.getDirAssets() + "/";
        String _source = _filepath.startsWith(_prefix) ? "file:///android_asset/" + _filepath.substring(_prefix.length()).toLowerCase(BA.cul) : _filepath;
        // Glide loads in the background and ties the request to the view, so this returns before
        // the image is shown.
        Glide.with(_img.getObject()).load(_source).into(_img.getObject());
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
