/*
 * Minimal mutable XML element tree. Each node has a tag name, optional text, an attribute map and
 * an ordered list of children, which addChildElement appends to.
 */
package cn.com.talvevo.pnxclient.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * XML元素：标签名、属性、文本和子元素
 */
public class SimpleElement {
    private String tagName;
    private String text;
    /**
     * Setting the same attribute name twice keeps only the last value. getAttribute returns null
     * for a name that was never set.
     */
    private Map<String, String> attributes = new HashMap<String, String>();
    private List<SimpleElement> childElements = new ArrayList<SimpleElement>();

    public SimpleElement(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void addChildElement(SimpleElement element) {
        childElements.add(element);
    }

    /**
     * Returns a new Object array, so callers cast each entry to SimpleElement, and changing that
     * array does not alter this node's children.
     */
    public Object[] getChildElements() {
        return childElements.toArray();
    }
}
