/*
 * Serializable entry holding a title, a description, a hint and a drawable resource id.
 */
package app.model;

import java.io.Serializable;

public class Topic implements Serializable {
    public String title, description, hint;
    public int imageResId;

    public String getTitle() {
        return title;
    }
}
