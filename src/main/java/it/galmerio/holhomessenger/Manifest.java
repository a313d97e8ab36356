/*
 * Declares the name of the app's own C2D_MESSAGE permission as a constant.
 */
package it.galmerio.holhomessenger;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="it.galmerio.holhomessenger.permission.C2D_MESSAGE";
    }
}
