// Replacement of B4A's HttpJob class (OkHttpUtils2), as B4A compiles it into the app's package.
package valrelio.word.to.pdf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public String _link = "";
    public String _method = "";
    public String _uploaddir = "";
    public String _uploadfile = "";
    public String _responsefile = "";

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    public String _download(String _url) throws Exception {
        _link = _url;
        _method = "GET";
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    // sends the file as the request body
    public String _postfile(String _url, String _dir, String _filename) throws Exception {
        _link = _url;
        _method = "POST";
        _uploaddir = _dir;
        _uploadfile = _filename;
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public String _getstring() throws Exception {
        return File.ReadString(httputils2service._tempfolder, _responsefile);
    }

    public InputStream _getinputstream() throws Exception {
        return File.OpenInput(httputils2service._tempfolder, _responsefile);
    }

    public String _release() throws Exception {
        if (_responsefile.length() > 0)
            File.Delete(httputils2service._tempfolder, _responsefile);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
