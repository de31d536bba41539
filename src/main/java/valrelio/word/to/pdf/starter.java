/*
 * A service whose creation prepares process-wide state. It builds the process BA once, runs main's
 * process globals, then raises service_create. service_create creates the "PDF Files" folder in
 * internal storage, points both folder fields at it and initializes the fileprovider.
 * onStartCommand forwards the start Intent as service_start, which does nothing. It returns
 * START_NOT_STICKY, so Android does not restart the service after killing it.
 */
package valrelio.word.to.pdf;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class starter extends Service {
    static starter mostCurrent;
    /**
     * Static and created only once, so it outlives any single service instance.
     */
    public static BA processBA;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(BA.applicationContext, null, null, "valrelio.word.to.pdf", "valrelio.word.to.pdf.starter");
            processBA.loadHtSubs(this.getClass());
        }
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent2(null, true, "service_create", false, (Object[]) null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (starter) Start **");
        // The raw Intent is wrapped in an IntentWrapper, the type that _service_start takes.
        processBA.raiseEvent(null, "service_start", (IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    public Common __c = null;
    public static String _appfolder = "";
    public static String _sourcefolder = "";
    public static fileprovider _provider = null;
    public static String _serverurl = "";

    public static String _process_globals() throws Exception {
        _appfolder = "";
        _sourcefolder = "";
        // Created but not initialized here. _service_create initializes it, so its shared folder
        // is empty until the service has been created.
        _provider = new fileprovider();
        // the app's server; the setting wordtopdf.server points it elsewhere (e.g. at the stand-in on this machine)
        _serverurl = System.getProperty("wordtopdf.server", "https://app-config.example");
        return "";
    }

    public static String _service_create() throws Exception {
        _appfolder = File.Combine(File.getDirInternal(), "PDF Files");
        File.MakeDir(File.getDirInternal(), "PDF Files");
        // The source folder starts out as the output folder.
        _sourcefolder = _appfolder;
        // The provider gets the process BA, since a service has no activity BA.
        _provider._initialize(processBA);
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }
}
