/*
 * Holds one compile-time high-score constant, fixed at zero.
 */
package abdul.maajsol.org.myapplication.utils;

public class Score {
    public static final int highscore = 0;

}
