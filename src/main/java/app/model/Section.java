/*
 * Serializable group of strings tagged with a language, a name and a level.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Section implements Serializable {
    public String language;
    public String name;
    public String level;
    public ArrayList<String> items;
}
