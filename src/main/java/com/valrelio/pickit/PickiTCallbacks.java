/*
 * Public listener contract for start, progress, URI return and completion; completion adds a
 * success flag and a reason string.
 */
package com.valrelio.pickit;

public interface PickiTCallbacks {
        void PickiTonStartListener();
        void PickiTonProgressUpdate(int progress);
        void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason);
        void PickiTonUriReturned();
}
