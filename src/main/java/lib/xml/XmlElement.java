/*
 * A mutable XML tree node holding a name and a value plus ordered lists of attributes and
 * children; attributes reuse this class as name and value pairs.
 */
package lib.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * XML元素：名称、值、属性（也是XmlElement）和子元素
 */
public class XmlElement {
    private String name;
    private String value;
    private final List<XmlElement> attributes = new ArrayList<XmlElement>();
    private final List<XmlElement> children = new ArrayList<XmlElement>();

    public XmlElement(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the internal list itself, so callers add attributes and children by modifying it.
     */
    public List<XmlElement> getAttributes() {
        return attributes;
    }

    public List<XmlElement> getChildren() {
        return children;
    }

    public int getChildrenCount() {
        return children.size();
    }
}
