/*
 * Serializable pairing of a text label with an integer count.
 */
package app.model;

import java.io.Serializable;

public class Tally implements Serializable {
    public String label;
    public int count;
}
