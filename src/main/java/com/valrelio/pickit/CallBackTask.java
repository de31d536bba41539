/*
 * Callback contract through which a task reports its start, progress, resulting path with source
 * flags and extension, and a returned URI.
 */
package com.valrelio.pickit;

interface CallBackTask{

        void PickiTonPreExecute();
        void PickiTonPostExecute(String path, boolean wasDriveFile, boolean wasUnknownProvider, String extension);
        void PickiTonProgressUpdate(int progress);
        void PickiTonUriReturned();
}
