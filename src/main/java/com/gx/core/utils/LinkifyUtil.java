/*
 * Turns "@name" mentions and "#topic#" tags in a TextView into links under an app-specific URL
 * scheme. It uses Android Linkify with a regex, a match filter and, for topics, a transform
 * filter.
 */
package com.gx.core.utils;

import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkifyUtil {

    private static Pattern patternUser = Pattern.compile("\\@([A-Za-z0-9\u4e00-\u9fa5]+)\\.?");
    private static Pattern patternTopic = Pattern.compile("\\#([A-Za-z0-9\u4e00-\u9fa5]+)\\#");

    public static void addLinkUser(TextView TextView){
        String scheme ="gx://userUID=";
        Linkify.MatchFilter matchFilter=new Linkify.MatchFilter() {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) {
                String text = s.subSequence(start, end).toString();
                return text.endsWith(".")?false:true;
            }
        };
        Linkify.addLinks(TextView, patternUser, scheme, matchFilter, null);

    }

    public static void addLinkTopic(TextView TextView){
        String scheme ="gx://topic?UID=";
        Linkify.MatchFilter matchFilter=new Linkify.MatchFilter() {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) {
                String text = s.subSequence(start, end).toString();
                System.out.println("----text: "+text);
                return true;
            }
        };
        Linkify.TransformFilter transformFilter=new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                return match.group(1);
            }
        };
        Linkify.addLinks(TextView, patternTopic, scheme, matchFilter, transformFilter);

    }
}
