/*
 * Builds a SimpleElement tree from XML read through SAX. The handler keeps a stack of open
 * elements and a parallel stack of text buffers, and attaches each new element to the one on top.
 * On close, it sets that element's trimmed text. The first element opened is returned as root, and
 * SAX and parser-setup errors are rethrown as IOException.
 */
package cn.com.talvevo.pnxclient.util;

import cn.com.talvevo.pnxclient.pojo.SimpleElement;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 简单XML解析：把文档读成SimpleElement树，返回根元素（文档为空时返回null）
 */
public class SimpleDOMParser {

    public SimpleElement parse(Reader reader) throws IOException {
        // A one-slot array lets the anonymous handler assign the root.
        final SimpleElement[] root = new SimpleElement[1];
        final Deque<SimpleElement> stack = new ArrayDeque<SimpleElement>();
        final Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
        DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attrs) {
                SimpleElement element = new SimpleElement(qName);
                for (int i = 0; i < attrs.getLength(); i++) {
                    element.setAttribute(attrs.getQName(i), attrs.getValue(i));
                }
                if (stack.isEmpty()) {
                    root[0] = element;
                } else {
                    stack.peek().addChildElement(element);
                }
                stack.push(element);
                // The buffer is pushed alongside its element, so both stacks keep equal depth and
                // endElement pops matching pairs.
                texts.push(new StringBuilder());
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                // Skips characters reported while no element is open.
                if (!texts.isEmpty()) {
                    texts.peek().append(ch, start, length);
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                // Text around child elements joins into one string, so <a> x <b/> y </a> gives "x
                // y".
                stack.pop().setText(texts.pop().toString().trim());
            }
        };
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), handler);
        } catch (SAXException e) {
            throw new IOException(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            throw new IOException(e.getMessage(), e);
        }
        return root[0];
    }
}
