// Replacement of B4A's HttpUtils2Service (OkHttpUtils2) over java.net: each job runs on a background thread,
// its response goes to a file in the cache folder, then JobDone(job) is called in the job's target module.
package valrelio.word.to.pdf;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service extends Service {
    static httputils2service mostCurrent;
    public static BA processBA;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(BA.applicationContext, null, null, "valrelio.word.to.pdf", "valrelio.word.to.pdf.httputils2service");
            processBA.loadHtSubs(this.getClass());
        }
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "service_create", false, (Object[]) null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String _tempfolder = "";
    private static int _taskcounter = 0;

    public static String _process_globals() throws Exception {
        _tempfolder = "";
        return "";
    }

    public static String _service_create() throws Exception {
        _tempfolder = File.getDirInternalCache();
        return "";
    }

    public static String _submitjob(final httpjob _job) throws Exception {
        // The response file name here adds an "http-" prefix, while OkHttpUtils2 names the file by
        // the task id number alone.
        _job._responsefile = "http-" + (++_taskcounter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(_job._link).openConnection();
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(600000);
                    c.setRequestMethod(_job._method);
                    if (_job._method.equals("POST")) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", "application/octet-stream");
                        InputStream in = File.OpenInput(_job._uploaddir, _job._uploadfile);
                        OutputStream out = c.getOutputStream();
                        File.Copy2(in, out);
                        in.close();
                        out.close();
                    }
                    _job._success = c.getResponseCode() / 100 == 2;
                    // On a non-2xx status this stub sets ErrorMessage to the status reason phrase
                    // and writes the error body to the response file, while B4A's OkHttpUtils2
                    // puts a non-empty error body into ErrorMessage and writes no response file.
                    if (!_job._success)
                        _job._errormessage = c.getResponseMessage();
                    InputStream in = _job._success ? c.getInputStream() : c.getErrorStream();
                    OutputStream out = new FileOutputStream(new java.io.File(_tempfolder, _job._responsefile));
                    if (in != null) {
                        File.Copy2(in, out);
                        in.close();
                    }
                    out.close();
                } catch (Exception e) {
                    _job._success = false;
                    _job._errormessage = String.valueOf(e);
                }
                Common.CallSubDelayed2(processBA, _job._target, "JobDone", _job);
            }
        }).start();
        return "";
    }
}
