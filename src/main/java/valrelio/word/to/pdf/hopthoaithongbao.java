/*
 * Builds Lovely-library dialogs (error, thank-you, delete, rename, choice and loading) on the
 * current activity and sends the user's answer on to other modules. Each _dialog_* sub wraps this
 * instance in a JavaObject and calls a public builder on it by name with RunMethod. The arguments
 * are the activity from Reflection, colours, an icon bitmap drawn by createIconBitmap, and the
 * texts. Button listeners raise events such as "deletefile_func", which reach the matching _ subs;
 * these log and then queue work in main or activity_removeads with CallSubDelayed. _initialize
 * must run first so ba exists, and dialogloading must run before show_loading or dong_loading.
 */
package valrelio.word.to.pdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.yarolegovich.lovelydialog.LovelyChoiceDialog;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;
import com.yarolegovich.lovelydialog.LovelyProgressDialog;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

public class hopthoaithongbao extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache shared by all instances, filled by the first instance that initializes and then
     * reused, so reflection over the subs happens once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates ba; a repeat _initialize keeps the existing ba but still
        // runs class_globals again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.hopthoaithongbao");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell (debug) mode class_globals is invoked directly through reflection; otherwise it
        // is raised as an event through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", hopthoaithongbao.class).invoke(this, new Object[] {null});
        else
               ba.raiseEvent2(null, true, "class_globals", false);
    }

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender and then always answers SubNotFound, so nothing is dispatched through
		// this delegate.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

public Object getCurrentActivity() throws Exception
{
    // Dialogs are attached to the activity that Reflection reports for ba, so the caller never has
    // to pass one in.
    Reflection r = new Reflection();
    return r.GetActivity(ba);
}

//dialog noi dung
public String _dialog_baoloi() throws Exception{
 JavaObject jo = new JavaObject();
 // The wrapper holds this instance, so RunMethod below looks up dialogbaoloi on it by name; the
 // six arguments must match that method's parameter list in order and type.
 jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
 jo.RunMethod("dialogbaoloi", new Object[]{getCurrentActivity(), Colors.RGB(245, 75, 77), Colors.White, createIconBitmap(BA.ObjectToString(Common.Chr(58825)),52f).getObject(), "Network error", "Please try again later...."});
return "";
}

/**
 * Opens the same error dialog as _dialog_baoloi with the same glyph and colours; only the title
 * and message differ.
 */
public String _dialog_baoloiunknow() throws Exception{
 JavaObject jo = new JavaObject();
 jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
 jo.RunMethod("dialogbaoloi", new Object[]{getCurrentActivity(), Colors.RGB(245, 75, 77), Colors.White, createIconBitmap(BA.ObjectToString(Common.Chr(58825)),52f).getObject(), "Error when download", "Please try again or check your Internet or email for us to fix!!"});
return "";
}

public String _dialog_thankyou() throws Exception{
 JavaObject jo = new JavaObject();
 jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
 // The message is empty; pressing OK goes on to _thankyou_func.
 jo.RunMethod("dialogthankyou", new Object[]{getCurrentActivity(), Colors.RGB(50, 165, 66), Colors.White, createIconBitmap(BA.ObjectToString(Common.Chr(59444)),52f).getObject(), "Thank you for your purchase!", ""});
return "";
}

public String _dialog_xoafile(String filename) throws Exception{
 JavaObject jo = new JavaObject();
 jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
 // The file name appears in the message and is also passed as the last argument, so the Delete
 // listener can report which file was chosen.
 jo.RunMethod("dialogdeletefile", new Object[]{getCurrentActivity(), Colors.RGB(245, 75, 77), Colors.White, createIconBitmap(BA.ObjectToString(Common.Chr(59691)),52f).getObject(), "Delete file ?", "Do you want to delete file " + filename + " ?", filename});
return "";
}

public void dialogdeletefile(Activity activity,int backColor, int fontColor, Bitmap options_icon,String title,String message,final String filename) {
	final LovelyStandardDialog dialog = new LovelyStandardDialog(activity, LovelyStandardDialog.ButtonLayout.VERTICAL);
	
// Cancel has a null listener, so it only closes the dialog and raises no event.
dialog.setTopColor(backColor).setIcon(options_icon).setIconTintColor(Colors.White).setTitle(title).setMessage(message).setPositiveButton("Delete", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					// filename is captured from the final parameter and delivered to
					// _deletefile_func.
					ba.raiseEventFromUI(this, "deletefile_func", filename);
                }
            })
            .setNegativeButton("Cancel", null).show();
}

public String _deletefile_func(String input) throws Exception{
Common.LogImpl("29895937","Tien hanh xoa file "+input,0);
// Queues XoaFile_Here in main with the name, rather than running it inside the dialog's click
// callback.
Common.CallSubDelayed2(ba, main.getObject(), "XoaFile_Here", input);
return "";
}

public void dialogrename(Activity activity,int backColor, int fontColor, Bitmap options_icon,String title,String message,final String currentfilename,final String duoifile,String hint_thongbao) {
	
        final LovelyTextInputDialog dialog = new LovelyTextInputDialog(activity);
		
        dialog.setTitleGravity(Gravity.CENTER)
                .setTopTitleColor(Colors.White)
                .setTopColor(backColor)
                .setTitle(title)
                .setMessage(message)
                .setInitialInput(currentfilename)
                .setIcon(options_icon)
                .setIconTintColor(Colors.White)
                .setHint(hint_thongbao)
                .setNegativeButton("Cancel", null)
                .setConfirmButton("Rename", new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
						// Sends the original base name, the typed text and the extension, in the
						// order _renamefile_func expects.
						ba.raiseEventFromUI(this, "renamefile_func", currentfilename,text,duoifile);
                    }
                })
                .show();
    }

public String _dialog_rename(String filename) throws Exception{
JavaObject jo = new JavaObject();
jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// Splits the file name with mdlcolor into a base name for the input box and an extension for the
// listener; the message is left empty and the hint prompts for a name.
jo.RunMethod("dialogrename", new Object[]{getCurrentActivity(), Colors.RGB(88, 189, 157), Colors.White, createIconBitmap(BA.ObjectToString(Common.Chr(58313)),52f).getObject(), "Rename file","",mdlcolor._getbasename(getActivityBA(),filename),mdlcolor._getextension(getActivityBA(),filename), "Enter new filename..."});
return "";
}

public String _renamefile_func(String current,String truoctenmoi,String duoifile) throws Exception{
Common.LogImpl("29961473","Tien hanh doitenfile file "+ current +" thanh "+truoctenmoi+" voi duoi la ",0);
// Rebuilds both full names with the same extension: current "report", typed "final" and extension
// "docx" give "report.docx" to "final.docx". An empty extension would leave a trailing dot, and an
// empty entry would give ".docx".
Common.CallSubDelayed3(ba, main.getObject(), "RenameFileFix_HERE", current+"."+duoifile, truoctenmoi+"."+duoifile);

return "";
}
//dialog listview
public void dialogchoice(Activity activity,int backColor, int fontColor, Bitmap options_icon,String title,String message,String[] list_file_convert,final String action) {
LovelyChoiceDialog listdialog = new LovelyChoiceDialog(activity);
	// The top title is fixed text; the title and message parameters are not put on this dialog.
	listdialog.setTopColor(backColor).setTopTitle("Select output image format").setTopTitleColor(fontColor).setIcon(options_icon).setItems(list_file_convert, new LovelyChoiceDialog.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String item) {
						// Raises item_click_list with the caller's action string and the
						// zero-based position of the tapped item.
						ba.raiseEventFromUI(this, "item_click_list", action,position);
                }
            }).show();
}

public String _item_click_list(String luuthongtinkhong,int position) throws Exception{
Common.LogImpl("210092545","thuc hien "+luuthongtinkhong +" voi pos la "+BA.NumberToString(position), 0);	
// Neither the action nor the position is passed on; main's batdau_Convert is queued with no
// arguments.
Common.CallSubDelayed(ba, main.getObject(), "batdau_Convert");

 return "";
}

//dialog thong bao
public void dialogbaoloi(Activity activity,int backColor, int fontColor, Bitmap options_icon,String title,String message) {
		   // Only a confirm button is set, so closing this info dialog raises no event.
		   LovelyInfoDialog infoDialog = new LovelyInfoDialog(activity);
		 infoDialog.setTitleGravity(Gravity.CENTER)
			.setTopTitleColor(Colors.White)
			.setTopColor(backColor).setIcon(options_icon)
			.setIconTintColor(Colors.White)
			.setTitle(title)
			.setMessage(message)
			.setConfirmButtonText("OK")
		 .show();
}
public void dialogthankyou(Activity activity,int backColor, int fontColor, Bitmap options_icon,String title,String message) {
	final LovelyStandardDialog dialog = new LovelyStandardDialog(activity, LovelyStandardDialog.ButtonLayout.VERTICAL);
	
dialog.setTopColor(backColor).setIcon(options_icon).setIconTintColor(Colors.White).setTitle(title).setMessage(message).setPositiveButton("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   
					// An empty string is passed because _thankyou_func takes one parameter.
					ba.raiseEventFromUI(this, "thankyou_func", "");
                }
            }).show();
}
public String _thankyou_func(String unused) throws Exception{
	Common.LogImpl("210223617", "thank you function here",0);
	// Queues KetThuc_Nao in activity_removeads after the purchase is acknowledged.
	Common.CallSubDelayed(ba, activity_removeads.getObject(), "KetThuc_Nao");
	return "";
}
/**
 * Shared by dialogloading, show_loading and dong_loading; it stays null until dialogloading runs,
 * and each call to dialogloading replaces it.
 */
LovelyProgressDialog hopthoailoading;

/**
 * Builds and configures the dialog but does not show it; the title colour is fixed to 0xff353787
 * whatever backColor is.
 */
public void dialogloading(Activity activity, int backColor, Bitmap options_icon,String title,String message,Boolean cancelable) {
			
			hopthoailoading =new LovelyProgressDialog(activity);
			hopthoailoading.setIcon(options_icon).setIconTintColor(Colors.White)
			.setTitleGravity(Gravity.CENTER)
			.setTopTitleColor(0xff353787)
			.setTitle(title)
			.setMessageGravity(Gravity.CENTER)
			.setMessage(message).
			setTopColor(backColor).setCancelable(cancelable);
}
public void show_loading() {
			// Throws NullPointerException if dialogloading has not built the dialog yet.
			hopthoailoading.show();
};

// Only builds the loading dialog; it is shown separately through show_loading
public String showReadingListLoading() throws Exception{
JavaObject jo = new JavaObject();
jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// cancelable is true, so the user can dismiss the reading dialog themselves.
jo.RunMethod("dialogloading", new Object[]{getCurrentActivity(),Colors.RGB(21, 98, 209),createIconBitmap(BA.ObjectToString(Common.Chr(57922)),52f).getObject(),"Reading list files","Please wait a little...",true});
return "";
}

public void dong_loading() {
			hopthoailoading.dismiss();
};
public String hideLoading() throws Exception{
try {

		JavaObject jo = new JavaObject();
		jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
		// Casting Common.Null to Object[] calls dong_loading with no arguments.
		jo.RunMethod("dong_loading", (Object[]) Common.Null);

	} catch (Exception e) {
		// A failure, such as closing before any dialog was built, is stored as ba's last exception
		// rather than thrown, so hideLoading still returns "".
		ba.setLastException(e);
	}
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper createIconBitmap(String txt,float textSize) throws Exception{
    anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui=new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
    anywheresoftware.b4a.objects.PanelWrapper pnl;
    // An off-screen XUI panel serves as the drawing surface for the icon.
    pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) xui.CreatePanel(ba, "").getObject());
    
    // The surface is always 52 dip square, whatever textSize is, so larger glyphs can be clipped.
    pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(52),Common.DipToCurrent(52));

    anywheresoftware.b4a.objects.B4XCanvas cvs=new anywheresoftware.b4a.objects.B4XCanvas();
    cvs.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), pnl.getObject()));

    anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont f=xui.CreateMaterialIcons(textSize);
    anywheresoftware.b4a.objects.B4XCanvas.B4XRect rect = cvs.MeasureText(txt, f);
    // Gives the baseline that centres the glyph box vertically: with centerY 78, height 100 and
    // top -90 the offset is 78 - 50 + 90 = 118, cut to a whole number.
    float offset = (int)(cvs.getTargetRect().getCenterY() - rect.getHeight() / 2d - rect.getTop());
    // Horizontal centring comes from CENTER alignment at the rectangle's centre X; the glyph is
    // drawn white, and the dialogs tint the icon white again.
    cvs.DrawText(ba,txt,cvs.getTargetRect().getCenterX(), offset,f, Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));

    B4XViewWrapper.B4XBitmapWrapper bitmap=cvs.CreateBitmap();
    // The canvas is released only after CreateBitmap has produced the returned bitmap.
    cvs.Release();
    return bitmap;
}

/**
 * Runs at every initialization through the class_globals event; it holds no state.
 */
public String _class_globals() throws Exception{
return "";
}
public Common __c = null;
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
}
