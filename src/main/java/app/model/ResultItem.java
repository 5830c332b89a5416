/*
 * Carries one answered word with its four hints, language, level and right/wrong flag, and can be
 * written out by Java serialization.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of a result table: flag is 0 for a right answer and 1 for a wrong one.
 */
public class ResultItem implements Serializable {
    public int id, flag;
    public String word, hint1, hint2, hint3, hint4, language, level;
}
