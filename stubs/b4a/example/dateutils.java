// Replacement of B4A's DateUtils code module: the app uses only its process globals.
package b4a.example;

public class dateutils {
    public static String _process_globals() {
        return "";
    }
}
