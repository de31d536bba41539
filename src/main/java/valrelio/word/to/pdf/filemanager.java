/*
 * Copies a file into a shared folder and then opens or shares it through an Android intent, lists
 * a folder's files sorted by name or by last-modified time, and maps file extensions to MIME
 * types. Both async operations are resumable state machines. resume runs cases chosen by state and
 * returns when Common.WaitFor hands control back. It is re-entered with the event's result array
 * when the awaited "complete" event fires. The open/share path reads starter's source folder and
 * provider and uses getMimeType for the intent type.
 */
package valrelio.word.to.pdf;

import android.content.Intent;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

public class filemanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Re-exports the Environment standard public folder names so callers can reach them through
	 * this class.
	 */
	public static final String DIRECTORY_ALARMS = Environment.DIRECTORY_ALARMS;
	public static final String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;
	public static final String DIRECTORY_DOCUMENTS = Environment.DIRECTORY_DOCUMENTS;
	public static final String DIRECTORY_DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
	public static final String DIRECTORY_MOVIES = Environment.DIRECTORY_MOVIES;
	public static final String DIRECTORY_MUSIC = Environment.DIRECTORY_MUSIC;
	public static final String DIRECTORY_NOTIFICATIONS = Environment.DIRECTORY_NOTIFICATIONS;
	public static final String DIRECTORY_PICTURES = Environment.DIRECTORY_PICTURES;
	public static final String DIRECTORY_PODCASTS = Environment.DIRECTORY_PODCASTS;
	public static final String DIRECTORY_RINGTONES = Environment.DIRECTORY_RINGTONES;
	public static final String separator = File.separator;

	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public activity_policy _activity_policy = null;
	public activity_removeads _activity_removeads = null;
	public activity_settings _activity_settings = null;
	public bgconverter _bgconverter = null;
	public mdlcolor _mdlcolor = null;
	public starter _starter = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	public String _class_globals() throws Exception{

		return "";
	}
	/**
	 * innerInitialize creates this instance's BA. openOrShareFile and sortFileByDate both pass
	 * that ba on, so this must run first.
	 */
	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
        return "";
	}
	/**
	 * Starts the copy-then-open/share sequence and returns as soon as the first WaitFor suspends.
	 * No wrapper is returned, so callers cannot wait for the outcome.
	 */
	public void openOrShareFile(final boolean _open, final String _filename) throws
	        Exception {
		new filemanager.ResumableSub_OpenShareFile(this, _open,
		        _filename).resume(ba, null);

	}

	/**
	 * Valid states are -1, 0, 1, 3, 4, 6, 8, 9, 11, 12, 14, 16, 17, 18 and 19. Cases that only set
	 * the next state and break let the inner loop fall through to the next step without returning.
	 */
	public static class ResumableSub_OpenShareFile extends BA.ResumableSub {

		public ResumableSub_OpenShareFile(filemanager parent,
		        boolean open, String filename) {

			this.parent = parent;
			this.open = open;
			this.filename = filename;

		}

		filemanager parent;
		boolean open;
		String filename;

		/**
		 * Kept as fields rather than locals because their values must survive between separate
		 * resume calls.
		 */
		boolean success = false;
		anywheresoftware.b4a.objects.IntentWrapper intent = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Any exception thrown in a case lands in the catch below. If catchState is set there,
			// the loop restarts at that error case instead of unwinding.
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								// copy the file into the shared folder before opening or sharing it
								Common.WaitFor("complete", ba, this,
								        anywheresoftware.b4a.objects.streams.File.CopyAsync(ba, starter._sourcefolder,
								                this.filename, starter._provider._sharedfolder, this.filename));
								// Overwrites the 1 set above, so the next resume, carrying the
								// copy result, runs case 19 first and only then reaches 1.
								state = 19;
								return;
							case 1:
								state = 18;
								// Both branches rejoin at 18, which ends the sub.
								if (open) {
									state = 3;
								} else {
									state = 11;
								}

								break;
							case 3:
								state = 4;
								intent = new IntentWrapper();
								intent.Initialize("android.intent.action.VIEW", "");
								starter._provider._setfileuriasintentdata(intent, this.filename);
								intent.SetType(parent.getMimeType(this.filename));
								break;
							case 4:
								state = 9;
								// Arms catchState before StartActivity, so a failure, such as no
								// app handling the intent, goes to case 8.
								catchState = 8;
								state = 6;
								break;
							case 6:
								state = 9;
								catchState = 8;
								Common.StartActivity(ba, this.intent.getObject());
								break;
							case 8:
								state = 9;
								// Cleared so that an exception from the message box itself is
								// rethrown rather than looping back here.
								catchState = 0;
								Common.MsgboxAsync(BA.ObjectToCharSequence("Error when open file"),
								        BA.ObjectToCharSequence("Error when open file"), ba);
								break;
							case 9:
								state = 18;
								catchState = 0;
								break;
							case 11:
								state = 12;
								this.intent = new IntentWrapper();
								intent.Initialize("android.intent.action.SEND", "");
								intent.SetType(parent.getMimeType(this.filename));
								intent.PutExtra("android.intent.extra.STREAM",
								        starter._provider._getfileuri(this.filename));
								// Lets the receiving app read the content URI returned by the
								// provider.
								intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								break;
							case 12:
								state = 17;
								catchState = 16;
								state = 14;
								break;
							case 14:
								state = 17;
								catchState = 16;
								Common.StartActivity(ba, intent.getObject());
								break;
							case 16:
								state = 17;
								catchState = 0;
								Common.MsgboxAsync(BA.ObjectToCharSequence("Error when share file"),
								        BA.ObjectToCharSequence("Error when share file"), ba);
								break;
							case 17:
								state = 18;
								catchState = 0;
								break;
							case 18:
								state = -1;
								return;
							case 19:
								// result[0] is the boolean that CopyAsync's "complete" event
								// delivers.
								success = (Boolean) result[0];
								Common.LogImpl("28585222", "Success: " + BA.ObjectToString(success), 0);
								// a file that was not copied is neither opened nor shared: show the error of open / share
								state = success ? 1 : (open ? 8 : 16);
								break;
							default:
								break;
						}
					}
				} catch (Exception e) {
					// Zero means no guarded step was running, so the exception leaves resume.
					if (catchState == 0) {
						throw e;
					}

					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Empty handler for the "complete" event name that the WaitFor calls wait on.
	 */
	public void _complete(boolean success) throws Exception {
	}

	/**
	 * Returns a wrapper that callers can wait on. Its value is a List of _filenamedate, or the raw
	 * listing when that list is not initialized.
	 */
	public Common.ResumableSubWrapper sortFileByDate(String folder, boolean sortNameText) throws Exception{
		ResumableSub_SortFileByDate rsub = new ResumableSub_SortFileByDate(this, folder, sortNameText);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	/**
	 * State order: 0 requests the listing, 16 stores it, 1 checks it, 3 and 4 set up the loop,
	 * 17/6/18 fill records, 7 picks the sort, and 12 or 14 returns it.
	 */
	public static class ResumableSub_SortFileByDate extends BA.ResumableSub {
		public ResumableSub_SortFileByDate(filemanager parent, String folder,
		        boolean sortNameText) {
			this.parent = parent;
			this.folder = folder;
			this.sortNameText = sortNameText;
		}
		filemanager parent;
		String folder;
		boolean sortNameText;

		anywheresoftware.b4a.objects.collections.List fileList = null;
		boolean success = false;
		anywheresoftware.b4a.objects.collections.List files = null;
		int step;
		int limit;
		anywheresoftware.b4a.objects.collections.List sortedFiles = null;
		int index = 0;
		filemanager._filenamedate fileStatus = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						state = 1;
						// Placeholder only. Case 16 replaces it with result[1] from
						// ListFilesAsync.
						fileList = new anywheresoftware.b4a.objects.collections.List();
						fileList.Initialize();
						Common.LogImpl("28519683", folder, 0);
						Common.WaitFor("complete", ba, this,
						        anywheresoftware.b4a.objects.streams.File.ListFilesAsync(ba, folder));
						state = 16;
						return;
					case 1:
						state = 15;
						// The success flag is never checked. An uninitialized listing is simply
						// returned unchanged through case 14.
						if (fileList.IsInitialized()) {
							state = 3;
						} else {
							state = 14;
						}
						break;
					case 3:
						state = 4;
						sortedFiles = new List();
						sortedFiles.Initialize();
						break;
					case 4:
						state = 7;
						step = 1;
						// Example: 3 files give limit 2, so index runs 0, 1, 2. An empty folder
						// gives limit -1, the loop body never runs, and an empty sortedFiles is
						// returned.
						limit = fileList.getSize()-1;
						index = 0;
						state = 17;
						break;
					case 6:
						state = 18;
						Common.LogImpl("28519690",BA.ObjectToString(this.fileList.Get(this.index)), 0);
						fileStatus = new filemanager._filenamedate();
						fileStatus.fm = BA.ObjectToString(this.fileList.Get(this.index));
						// Stores the modification time reported by File.LastModified for this name
						// in this folder.
						fileStatus.ts = anywheresoftware.b4a.objects.streams.File.LastModified(folder,
						        fileStatus.fm);
						sortedFiles.Add((fileStatus));
						break;
					case 7:
						state = 12;
						// True sorts by name ascending. False sorts by ts descending, which puts
						// the most recently modified file first.
						if (sortNameText == true) {
							state = 9;
						} else {
							state = 11;
						}
						break;
					case 9:
						state = 12;
						sortedFiles.SortType("fm",true);
						break;
					case 11:
						state = 12;
						sortedFiles.SortType("ts",false);
						break;
					case 12:
						state = 15;
						// The caller's wait completes here with the filled records.
						Common.ReturnFromResumableSub(this, sortedFiles);
						return;
					case 14:
						state = 15;
						Common.ReturnFromResumableSub(this, fileList);
						return;
					case 15:
						state = -1;
						break;
					case 16:
						state = 1;
						success = (Boolean) result[0];
						files = (List) result[1];
						fileList = files;
						break;
					case 17:
							state = 7;
							// step is always 1 here, so only the first clause matters.
							if ((step > 0 && index <= limit) || (step < 0 && index >= limit)) {
								state = 6;
							}
							break;
						case 18:
							state = 17;
							// Moves to the next file, then case 17 tests the bound again.
							index = index + 0 + step;
							break;
						default:
							break;
				}
			}
		}
	}
	/**
	 * Record built for each listed file. SortType refers to its fm (name) and ts (timestamp)
	 * fields by their field names, so renaming them breaks sorting.
	 */
	public static class _filenamedate {
		public boolean IsInitialized;
		public int fileconchua;
		public String fm;
		public long ts;

		public void Initialize() {
			IsInitialized = true;
			fm = "";
			ts = 0L;
			fileconchua = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Lowercases the name before each test, so the match ignores case. Example: "Report.PDF"
	 * yields "application/pdf". Any extension not listed yields the empty string.
	 */
	public String getMimeType(String fileUrl) throws Exception {
	    String type = "";

	    if (fileUrl.toLowerCase().endsWith(".gif")) {
	        type = "image/gif";
	    } else if (fileUrl.toLowerCase().endsWith(".jpg") || fileUrl.toLowerCase().endsWith(".png")) {
	        type = "image/*";
	    } else if (fileUrl.toLowerCase().endsWith(".mp4") || fileUrl.toLowerCase().endsWith(".ts")) {
	        type = "video/*";
	    } else if (fileUrl.toLowerCase().endsWith(".mp3") || fileUrl.toLowerCase().endsWith(".m4a")) {
	        type = "audio/*";
	    } else if (fileUrl.toLowerCase().endsWith(".doc")) {
	        type = "application/msword";
	    } else if (fileUrl.toLowerCase().endsWith(".pdf")) {
	        type = "application/pdf"; // Loại MIME của tệp PDF
	    } else if (fileUrl.toLowerCase().endsWith(".docx")) {
	        type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"; // Đối với tệp DOCX
	    }

	    return type;
	}

	   /**
	    * Static, so the sub table is loaded once and shared by every instance.
	    */
	   private static HashMap<String, Method> htSubs;
	    private void innerInitialize(BA _ba) throws Exception {
	        // Guards against building a second BA if initialization runs again.
	        if (ba == null) {
	            ba = new BA(_ba, this, htSubs, "valrelio.word.to.pdf.filemanager");
	            if (htSubs == null) {
	                ba.loadHtSubs(this.getClass());
	                htSubs = ba.htSubs;
	            }
	            
	        }
	        // In shell mode _class_globals is invoked by reflection. Otherwise it is reached by
	        // raising the "class_globals" event.
	        if (BA.isShellModeRuntimeCheck(ba))
	            this.getClass().getMethod("_class_globals", filemanager.class).invoke(this, new Object[] {null});
	        else
	            ba.raiseEvent2(null, true, "class_globals", false);
	    }

	    /**
	     * Records the sender, then reports SubNotFound for every name, so no sub is dispatched
	     * from here.
	     */
	    @Override
	    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
	}
}
