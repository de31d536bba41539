/*
 * Builds a designer custom view that fills its base panel with one centered label reading "Made
 * with", a red glyph, then "in B4X". `_initialize` must run before the designer calls
 * `_designercreateview`, because `_class_globals`, run during initialization, creates the `_xui`
 * object that supplies the red color. `_base_resize` keeps the label matched to the base size.
 */
package valrelio.word.to.pdf;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The `BA` is created once per instance; `htSubs` is static, so the reflective sub table
        // is loaded only for the first instance and then shared.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Class globals are set by a reflective call in shell mode and otherwise by raising the
        // `class_globals` event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _eventname = "";
public Object _callback = null;
public B4XViewWrapper _b4xview = null;
public B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
public dateutils _dateutils = null;
public valrelio.word.to.pdf.main _main = null;
public valrelio.word.to.pdf.activity_policy _activity_policy = null;
public valrelio.word.to.pdf.activity_removeads _activity_removeads = null;
public valrelio.word.to.pdf.activity_settings _activity_settings = null;
public valrelio.word.to.pdf.bgconverter _bgconverter = null;
public valrelio.word.to.pdf.mdlcolor _mdlcolor = null;
public valrelio.word.to.pdf.starter _starter = null;
public valrelio.word.to.pdf.httputils2service _httputils2service = null;
public valrelio.word.to.pdf.xuiviewsutils _xuiviewsutils = null;
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
B4XViewWrapper _lblview = null;
CSBuilder _cs = null;
_b4xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// keep the designer tag and let the base view point back to this class
_tag = _b4xview.getTag();
_b4xview.setTag(this);
_lblview = new B4XViewWrapper();
// Wrapping the label's native view lets the cross-platform `B4XView` text and alignment methods
// apply to it.
_lblview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_cs = new CSBuilder();
// 0xf004 is the FontAwesome heart glyph
_cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(_xui.Color_Red).Append(BA.ObjectToCharSequence(Common.Chr(0xf004))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_lblview.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lblview.SetTextAlignment("CENTER","CENTER");
// The label is the base's first child, at (0,0) with the base's current size; `_base_resize` finds
// it by index 0.
_b4xview.AddView((View)(_lblview.getObject()),0,0,_b4xview.getWidth(),_b4xview.getHeight());
return "";
}
public String  _base_resize(double _width,double _height) throws Exception{
// A duration of 0 applies the new size at once, without animation.
_b4xview.GetView(0).SetLayoutAnimated(0,0,0,(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_b4xview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
return "";
}
public String  _initialize(BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callback1;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
