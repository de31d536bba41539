// Replacement of the AnotherProgressBar custom view class, as B4A compiles it into the app's package:
// a horizontal progress bar in the designer's base panel.
package valrelio.word.to.pdf;

import android.widget.ProgressBar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class anotherprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.anotherprogressbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public PanelWrapper _mbase = null;
    public ProgressBar _bar = null;

    public String _class_globals() throws Exception {
        _meventname = "";
        _mcallback = new Object();
        _mbase = new PanelWrapper();
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _meventname = _eventname;
        _mcallback = _callback;
        return "";
    }

    public String _designercreateview(PanelWrapper _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = _base;
        _bar = new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
        _bar.setMax(100);
        _mbase.AddView(_bar, 0, 0, _mbase.getWidth(), _mbase.getHeight());
        _mbase.setVisible(false);
        return "";
    }

    public String _setvisible(boolean _visible) throws Exception {
        _mbase.setVisible(_visible);
        return "";
    }

    public String _updateprogress(int _value) throws Exception {
        _bar.setProgress(Math.max(0, Math.min(100, _value)));
        return "";
    }

    public int _getprogress() throws Exception {
        return _bar.getProgress();
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
