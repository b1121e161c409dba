/*
 * Parses an INI asset, read as UTF-8, into a map from section name to key/value map while
 * constructing, and get answers lookups from it. readLine keeps the current section in a field, so
 * each line is read relative to the last header seen, including lines callers feed in afterwards.
 */
package cn.com.talvevo.android.ida.util.ini;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取assets下的ini文件（默认pkitool.ini）：[section] 下的 key=value。文件不存在时所有值为null。
 */
public class InIReader {

    private static final String DEFAULT_FILE = "pkitool.ini";

    private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

    private String currentSection;

    public InIReader(Resources resources) {
        this(resources, DEFAULT_FILE);
    }

    public InIReader(Resources resources, String fileName) {
        InputStream in = null;
        try {
            in = resources.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // An IOException part-way through leaves the sections parsed so far in place.
            read(reader);
        } catch (IOException e) {
            // 文件不存在或不可读：没有任何值
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    private void read(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            readLine(line);
        }
    }

    /**
     * 解析一行：节名、键值对，忽略空行和注释
     */
    public void readLine(String line) {
        line = line.trim();
        // Comment markers count only at the start of a trimmed line, so in "k=v ;x" the value is
        // "v ;x".
        if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
            return;
        }
        if (line.startsWith("[") && line.endsWith("]")) {
            currentSection = line.substring(1, line.length() - 1).trim();
            // A repeated header reuses its map, merging keys from both blocks with later values
            // winning.
            if (!sections.containsKey(currentSection)) {
                sections.put(currentSection, new HashMap<String, String>());
            }
            return;
        }
        int idx = line.indexOf('=');
        // Splits at the first '=', so "url = a=b" gives key "url" and value "a=b"; lines with no
        // '=', starting with '=', or before any header are dropped.
        if (idx > 0 && currentSection != null) {
            sections.get(currentSection).put(line.substring(0, idx).trim(), line.substring(idx + 1).trim());
        }
    }

    public String get(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }
}
