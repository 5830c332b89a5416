package app.model;

import java.io.Serializable;

/**
 * Serializable holder; position and imageId get no range checks here.
 */
public class Badge implements Serializable {
    public String label, description;
    public int position, imageId;
}
