package edu.valtarix.java.util;

/**
 * Runs the main method of a class by name, through MainLauncher.
 */
public class odb1537 {
    public static void odb4787(String className, String[] args) {
        MainLauncher.runMain(className, args);
    }
}
