/*
 * Sets the system property debug.firebase.analytics.app to a given package name by running setprop
 * in a child process, logging each line of its standard output and then its exit code. Failures
 * are logged, not thrown. closeQuietly is used in the finally block so both readers are released
 * on every path, including when exec itself fails and they are still null.
 */
package app.analytics2;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public abstract class ShellUtils {

    public static void closeQuietly(final Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    public static void setDebugAppProperty(final String pkg_name) {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;

        try {
            final Runtime runtime;
            final String command;

            runtime = Runtime.getRuntime();
            command = "/system/bin/setprop debug.firebase.analytics.app " + pkg_name;
            // Runtime.exec(String) splits the command on whitespace, so a package name containing
            // spaces would reach setprop as extra arguments.
            final Process process = runtime.exec(command);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            reader = new BufferedReader(inputStreamReader);
            Log.d("setProperty", "<OUTPUT>");

            String line;
            // Output is drained fully before waitFor, so the child cannot block on a full output
            // pipe while this thread waits for it to exit.
            while ((line = reader.readLine()) != null) {
                Log.d("Shell", line);
            }

            Log.d("setProperty", "</OUTPUT>");
            // waitFor blocks until the process ends and returns its exit code. Interruption lands
            // in the InterruptedException branch below.
            Log.d("setProperty", "Process exitValue: " + process.waitFor());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("setProperty", "IOException " + e.getMessage());
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.d("setProperty", "InterruptedException " + e.getMessage());
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
    }
}
