/*
 * Static helpers for the app's activities and services: composing a support email, checking VIP
 * status, collecting a tab strip's text tabs, splitting file paths, finding URLs in text and
 * reading the theme's primary color. The methods share no state and can be called in any order;
 * only getbasename builds on another helper, getfilename. Each takes a BA context, which sendemail
 * and getprimarycolor use to reach Android and the others ignore.
 */
package valrelio.word.to.pdf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.AppCompatBase;

public class mdlcolor {
private static mdlcolor mostCurrent = new mdlcolor();
public Common __c = null;
public dateutils _dateutils = null;
public valrelio.word.to.pdf.main _main = null;
public valrelio.word.to.pdf.activity_policy _activity_policy = null;
public valrelio.word.to.pdf.activity_removeads _activity_removeads = null;
public valrelio.word.to.pdf.activity_settings _activity_settings = null;
public valrelio.word.to.pdf.bgconverter _bgconverter = null;
public valrelio.word.to.pdf.starter _starter = null;
public valrelio.word.to.pdf.httputils2service _httputils2service = null;
public valrelio.word.to.pdf.xuiviewsutils _xuiviewsutils = null;

/**
 * A code module has no instance to wrap, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}

public static String  _process_globals() throws Exception{
return "";
}

/**
 * The subject carries the caller's email address and the body the message, sent to one fixed
 * support recipient.
 */
public static String  _sendemail(BA _ba,String _aemail,String _message) throws Exception{
Phone.Email _phonemail = null;
IntentWrapper _ie = null;
_phonemail = new Phone.Email();
_phonemail.To.Add("support@mail.example");
_phonemail.Subject = _aemail;
_phonemail.Body = _message;
_ie = new IntentWrapper();
_ie = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), _phonemail.GetIntent());
// Lets the mail app that receives the intent read any content URIs the intent carries.
_ie.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
// The process-level context is preferred when present, falling back to the given one.
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba, _ie.getObject());
return "";
}

public static boolean  _isvipuser(BA _ba) throws Exception{
// Only the file's existence counts; its contents are never read.
return File.Exists(File.getDirInternal(),"vip.txt");
}

/**
 * Reaches into the tab strip through two private fields, tabStrip and then tabsContainer, so it
 * depends on those internal field names staying the same.
 */
public static List  _gettexttabs(BA _ba,TabStripViewPager _tabstrip) throws Exception{
JavaObject _tab = null;
Reflection _r = null;
BA.IterableList _tabscontainer = null;
List _texttabs = null;
ConcreteViewWrapper _xk = null;
_tab = new JavaObject();
_tab = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabstrip);
_r = new Reflection();
_r.Target = _tab.GetField("tabStrip");
_tabscontainer = new PanelWrapper();
_tabscontainer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _r.GetField("tabsContainer"));
_texttabs = new List();
_texttabs.Initialize();
_xk = new ConcreteViewWrapper();
final int size = _tabscontainer.getSize();
for (int _i = 0; _i < size; _i++) {
_xk = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tabscontainer.Get(_i));
// Non-text children such as icon tabs are skipped, so list positions may not match tab indexes.
if (_xk.getObjectOrNull() instanceof TextView) { 
_texttabs.Add(_xk.getObject());};
 }
return _texttabs;
}

public static String  _getbasename(BA _ba,String _filepath) throws Exception{
String _filename = "";
_filename = _getfilename(_ba,_filepath);
// No dot returns the whole name; "/docs/a.b.docx" gives "a.b", since only the last dot is cut.
if (_filename.lastIndexOf(".") == -1) return _filename;
return _filename.substring(0,_filename.lastIndexOf("."));
}

public static String  _getextension(BA _ba,String _filepath) throws Exception{
// With no dot, lastIndexOf gives -1 and the whole path comes back; a dot in a folder name, as in
// "/my.dir/file", yields "dir/file".
return _filepath.substring(_filepath.lastIndexOf(".")+1);
}

public static String  _getfilename(BA _ba,String _filepath) throws Exception{
// A path without "/" is returned unchanged.
return _filepath.substring(_filepath.lastIndexOf("/")+1);
}

public static List  _extracturls(BA _ba,String _str) throws Exception{
List _urlslist = null;
Regex.MatcherWrapper _m = null;
int _startpos = 0;
int _endpos = 0;
_urlslist = new List();
_m = new Regex.MatcherWrapper();
_urlslist.Initialize();
_m = Regex.Matcher2("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\*$~@!:/{;']*)",Bit.Or(Regex.CASE_INSENSITIVE,Regex.MULTILINE),_str);
while (_m.Find()) {
// start of the URL itself (group 1 skips the leading separator) and end of the whole match
_startpos = _m.GetStart(1);
_endpos = _m.GetEnd(0);
Common.LogImpl("210551304","Start: "+Common.SmartStringFormatter("",_startpos)+" End: "+Common.SmartStringFormatter("",_endpos)+" String: "+Common.SmartStringFormatter("",_str.substring(_startpos,_endpos)),0);
_urlslist.Add(_str.substring(_startpos,_endpos));
 }
return _urlslist;
}

public static int  _getprimarycolor(BA _ba) throws Exception{
AppCompatBase _acb = null;
_acb = new AppCompatBase();
// Resolves the colorPrimary attribute of the current theme to a color int.
return _acb.GetThemeAttribute(_ba,"colorPrimary");
}
}
