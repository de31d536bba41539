/*
 * Sends the chosen Word file to the conversion server and saves the PDF that comes back. The
 * static _filepath and _filename must be set before _upload_file runs, which posts the file as an
 * "upload" job. _jobdone is called as each httpjob ends. After the upload it starts a "download"
 * job from the address in the response body, and after the download it writes the bytes into
 * starter._appfolder. Each step reports to main through delayed sub calls: a progress fraction
 * with a step name, then hoantat_download on success or khoiphuc_baoloi when any job fails.
 */
package valrelio.word.to.pdf;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

public class bgconverter extends Service {
    static bgconverter mostCurrent;
    public static BA processBA;

    public static Class<?> getObject() {
        return bgconverter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA lives for the whole process, so only the first onCreate builds it and loads
        // its subs; later creations reuse it.
        if (processBA == null) {
            processBA = new BA(BA.applicationContext, null, null, "valrelio.word.to.pdf", "valrelio.word.to.pdf.bgconverter");
            processBA.loadHtSubs(this.getClass());
        }
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (bgconverter) Create **");
        processBA.raiseEvent2(null, true, "service_create", false, (Object[]) null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start raises service_start, with the Intent wrapped for the sub.
        processBA.raiseEvent(null, "service_start", (IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
        // Once the system kills the service, it stays stopped until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Common __c = null;
    public static String _filepath = "";
    public static String _filename = "";
    public static String _uploadpath = "";

    public static String _process_globals() throws Exception {
        _filepath = "";
        _filename = "";
        _uploadpath = "";
        return "";
    }

    public static String _service_create() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }

    // the server converts the uploaded Word file and answers the address of the PDF, which is then downloaded
    public static String _upload_file() throws Exception {
        // The fraction and step name become main's label: 0.1 with "upload" shows "UPLOAD....10%"
        // in ConvertTest.
        Common.CallSubDelayed3(processBA, main.getObject(), "update_process", 0.1, "upload");
        httpjob _job = new httpjob();
        _job._initialize(processBA, "upload", getObject());
        // The name is URL-encoded into the query string, so "my report.docx" is sent as
        // "my+report.docx".
        _job._postfile(starter._serverurl + "/android/convert.php?name=" + URLEncoder.encode(_filename, "UTF-8"), _filepath, _filename);
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        // A failed job of either kind ends the flow here, and no download is started.
        if (!_job._success) {
            Common.LogImpl("", "Error: " + _job._errormessage, 0);
            Common.CallSubDelayed(processBA, main.getObject(), "khoiphuc_baoloi");
        } else if (_job._jobname.equals("upload")) {
            // trim drops any whitespace or line break around the address in the response body.
            _uploadpath = _job._getstring().trim();
            Common.CallSubDelayed3(processBA, main.getObject(), "update_process", 0.6, "convert");
            httpjob _download = new httpjob();
            _download._initialize(processBA, "download", getObject());
            _download._download(_uploadpath);
        } else {
            InputStream _in = _job._getinputstream();
            // The PDF takes the Word file's base name, so "report.v2.final.docx" is saved as
            // "report.v2.final.pdf", replacing any file of that name.
            OutputStream _out = new FileOutputStream(new java.io.File(starter._appfolder, mdlcolor._getbasename(processBA, _filename) + ".pdf"));
            try {
                File.Copy2(_in, _out);
            } finally {
                // Both streams are closed even when the copy throws.
                _in.close();
                _out.close();
            }
            Common.CallSubDelayed3(processBA, main.getObject(), "update_process", 1.0, "download");
            // Passes main the folder the PDF was written to.
            Common.CallSubDelayed2(processBA, main.getObject(), "hoantat_download", starter._appfolder);
        }
        // Each job is released once handled, whatever its outcome.
        _job._release();
        return "";
    }
}
