// Replacement of the B4A runtime: base of B4A class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity in front, else the class's own. */
        public BA getActivityBA() {
            return ba.getActivityBA();
        }
    }
}
