// Replacement of B4A's B4XDialog class (XUI Views), as B4A compiles it into the app's package: shows a custom
// panel over a dimmed background; ShowDialog returns a resumable sub that Close completes with its result.
package valrelio.word.to.pdf;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The parent is dimmed by a full-size panel holding a second panel, offset by the margins, with
 * the content; Close removes them and completes the stored resumable sub.
 */
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public B4XViewWrapper _mparent = null;
    public B4XViewWrapper _background = null;
    public B4XViewWrapper _dialogview = null;
    public int _marginstart = 0;
    public int _marginend = 0;
    public int _cornerradius = 0;
    public BA.ResumableSub _rs = null;

    public String _class_globals() throws Exception {
        _mparent = new B4XViewWrapper();
        _background = new B4XViewWrapper();
        _dialogview = new B4XViewWrapper();
        _rs = null;
        return "";
    }

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        innerInitialize(_ba);
        _mparent = _parent;
        return "";
    }

    public boolean _getisshowing() throws Exception {
        return _rs != null;
    }

    /**
     * Unlike B4XDialog, the yes, no and cancel texts are ignored, so no buttons appear; only a
     * Close call ends the wait.
     */
    public Common.ResumableSubWrapper _showdialog(B4XViewWrapper _content, Object _yes, Object _no, Object _cancel) throws Exception {
        _background = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _background.setColor(0x88000000);
        _mparent.AddView((android.view.View) _background.getObject(), 0, 0, _mparent.getWidth(), _mparent.getHeight());
        _dialogview = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _background.AddView((android.view.View) _dialogview.getObject(), _content.getLeft() + _marginstart, _content.getTop(),
                _content.getWidth() - _marginstart - _marginend, _content.getHeight());
        _dialogview.AddView((android.view.View) _content.getObject(), 0, 0, _dialogview.getWidth(), _dialogview.getHeight());
        _rs = new ResumableSub_ShowDialog();
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rs);
    }

    public static class ResumableSub_ShowDialog extends BA.ResumableSub {
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
        }
    }

    public boolean _close(int _result) throws Exception {
        if (_rs == null)
            return false;
        ((android.view.ViewGroup) _mparent.getObject()).removeView((android.view.View) _background.getObject());
        Common.ReturnFromResumableSub(_rs, _result);
        _rs = null;
        return true;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
