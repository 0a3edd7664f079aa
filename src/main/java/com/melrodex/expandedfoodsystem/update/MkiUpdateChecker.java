/*
 * Checks a remote JSON file for a newer build of this mod and reports it through a callback.
 * register fills static fields that checkAsync and readInstalledVersion read, so it has to run
 * first; readInstalledVersion calls modId.equals on each version line, which needs modId set.
 * checkAsync reads the installed version from the bundled mods.toml and fetches the file without
 * blocking. It then picks the entry for the loader and current Minecraft version and compares the
 * two versions.
 */
package com.melrodex.expandedfoodsystem.update;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.minecraft.SharedConstants;

/**
 * Looks up the newest version of the mod for this loader and Minecraft version in a JSON file:
 * {"&lt;loader&gt;": {"&lt;minecraft version&gt;": {"version": "1.2.0", "url": "https://..."}}}.
 */
public final class MkiUpdateChecker {
    // System property that replaces the registered version file URL, e.g. -Dexpandedfoodsystem.updateUrl=http://localhost:8080/v.json
    public static final String URL_PROPERTY = "expandedfoodsystem.updateUrl";

    private static String modId;
    private static String modName;
    private static String loader;
    private static String url;

    private MkiUpdateChecker() {
    }

    public static void register(String modId, String modName, String loader, String url) {
        MkiUpdateChecker.modId = modId;
        MkiUpdateChecker.modName = modName;
        MkiUpdateChecker.loader = loader;
        MkiUpdateChecker.url = url;
    }

    /**
     * Fixed at true; nothing in this class records whether a notice was already shown.
     */
    public static boolean notifyOnlyOncePerRun() {
        return true;
    }

    public static String getModName() {
        return modName;
    }

    /** Calls back, on an HTTP thread, only when the version file names a newer version; failures stay silent. */
    public static void checkAsync(Consumer<UpdateNotification> callback) {
        String currentVersion = readInstalledVersion();
        String minecraftVersion = SharedConstants.getCurrentVersion().name();
        // The system property, when set, wins over the registered URL; a missing, blank or
        // non-HTTP value gives null, and then no request is made.
        URI uri = parseUri(System.getProperty(URL_PROPERTY, url));
        if (currentVersion == null || uri == null) {
            return;
        }

        // Nothing waits on or reads this future, so a failed request, a body that isn't a JSON
        // object or a missing version field ends the check with no output.
        HttpClient.newHttpClient()
                .sendAsync(HttpRequest.newBuilder(uri).GET().build(), HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    // Gson returns null for a missing key, so an unknown loader or Minecraft
                    // version leaves entry null and nothing is reported.
                    JsonObject versions = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject(loader);
                    JsonObject entry = versions == null ? null : versions.getAsJsonObject(minecraftVersion);
                    if (entry == null) {
                        return;
                    }
                    String latestVersion = entry.get("version").getAsString();
                    // Only a strictly newer version reports: latest 1.3.0 against installed 1.2.5
                    // compares positive, while equal versions give 0.
                    if (compareVersions(latestVersion, currentVersion) > 0) {
                        callback.accept(new UpdateNotification(latestVersion, currentVersion, minecraftVersion,
                                entry.has("url") ? entry.get("url").getAsString() : null));
                    }
                });
    }

    public static URI parseUri(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        try {
            URI uri = new URI(value.trim());
            return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()) ? uri : null;
        } catch (URISyntaxException exception) {
            return null;
        }
    }

    // The version line of this mod's [[mods]] entry in its own META-INF/mods.toml
    private static String readInstalledVersion() {
        try (InputStream stream = MkiUpdateChecker.class.getResourceAsStream("/META-INF/mods.toml")) {
            if (stream == null) {
                return null;
            }
            String currentModId = null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            // Reads the file line by line rather than as TOML: the last modId line seen names the
            // current entry, and the first version line under this mod's id is returned with
            // quotes removed, so version = "1.2.0" yields 1.2.0.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int equals = line.indexOf('=');
                if (equals < 0) {
                    continue;
                }
                String key = line.substring(0, equals).trim();
                String value = line.substring(equals + 1).trim().replace("\"", "");
                if (key.equals("modId")) {
                    currentModId = value;
                } else if (key.equals("version") && modId.equals(currentModId)) {
                    return value;
                }
            }
            return null;
        } catch (IOException exception) {
            return null;
        }
    }

    // Compares dotted versions number by number ("1.10.0" is newer than "1.9.2")
    private static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        // Runs to the longer length with missing parts counted as 0, so "1.2" and "1.2.0" compare
        // equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int difference = Integer.compare(versionPart(a, i), versionPart(b, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // Keeps only the leading digits: "3-beta" gives 3 and "rc1" gives 0; digits beyond int
        // range throw NumberFormatException, which inside the async chain ends the check silently.
        String digits = parts[index].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public record UpdateNotification(String latestVersion, String currentVersion, String minecraftVersion, String url) {
    }
}
