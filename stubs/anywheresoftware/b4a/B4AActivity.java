// Replacement of the B4A runtime: the interface of B4A activities.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
