package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable; the field's concrete ArrayList type is itself serializable.
 */
public class Section implements Serializable {
    public String description;
    public String name;
    public String imageName;
    public ArrayList<String> items;
}
