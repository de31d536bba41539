// Replacement of B4A's XUI Views utils code module, as B4A compiles it into the app's package: the app uses
// only its process globals.
package valrelio.word.to.pdf;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
