package app.model;

import java.io.Serializable;

/**
 * Serializable holder; count and level get no range checks here.
 */
public class Badge implements Serializable {
    public String label, note;
    public int count, level;
}
