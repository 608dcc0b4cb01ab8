/*
 * Downloads an RSS document and parses it with this object as the SAX handler. getFeed starts a
 * fresh RssFeed, then the callbacks collect element text into a shared buffer. Tags met between an
 * item's start and end fill that NewsItem, which is added to the feed's list when the item closes.
 * A url inside the channel image sets the feed's institution image. Because the parse state lives
 * in fields, one instance handles one feed at a time.
 */
package com.welmenia.scfocus.ui.utils;

import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.beans.RssFeed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * 取回并解析 RSS 2.0：channel 的 image/url，每个 item 的 title、link、pubDate
 */
public class RssFeed_SAXParser extends DefaultHandler {

    private RssFeed feed;
    private NewsItem item;
    private boolean inImage;
    private final StringBuilder text = new StringBuilder();

    public RssFeed getFeed(String url) throws ParserConfigurationException, SAXException, IOException {
        feed = new RssFeed();
        InputStream in = new URL(url).openStream();
        try {
            // The stream is closed in finally even when parsing throws; parse and network errors
            // reach the caller.
            SAXParserFactory.newInstance().newSAXParser().parse(in, this);
        } finally {
            in.close();
        }
        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if ("item".equals(qName)) {
            item = new NewsItem();
        } else if ("image".equals(qName)) {
            inImage = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text for one element may arrive in several chunks, so it is appended and read only when
        // the element ends.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = text.toString().trim();
        // While an item is open, title and link belong to it, so the channel's own title and link
        // are ignored.
        if (item != null) {
            if ("title".equals(qName)) {
                item.setNewsTitle(value);
            } else if ("link".equals(qName)) {
                item.setNewsUrl(value);
            } else if ("pubDate".equals(qName)) {
                item.setPubTime(formatDate(value));
            } else if ("item".equals(qName)) {
                feed.getList().add(item);
                item = null;
            }
        } else if ("image".equals(qName)) {
            inImage = false;
        } else if (inImage && "url".equals(qName)) {
            feed.setInstitutionImage(value);
        }
        // Clearing here keeps text between elements out of the next value.
        text.setLength(0);
    }

    /**
     * RFC 822 时间转为 "yyyy-MM-dd HH:mm"，不能解析的原样返回
     */
    private static String formatDate(String date) {
        // The parse pattern uses English day and month names, so the device locale does not affect
        // parsing.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
