import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The part of an Android Gradle build that Maven lacks, for a JVM (Robolectric) build.
 * Run by exec-maven-plugin as a JDK single-file program (java AndroidResources.java), with -D options:
 *   deps                    the pinned list (group:artifact:version[:aar] [test]), copied by a throwaway pom
 *   aars.main / aars.test   where its main / test artifacts (.aar and .jar) are copied
 *   mvn.repo, mvn.offline   the outer Maven's local repository and offline mode, for that Maven run
 *   classes / test.classes  where classes.jar (+ libs/*.jar) of main / test AARs are unpacked
 *   manifest, res           the app's AndroidManifest.xml and res/ dir
 *   extra.packages          ':'-separated extra packages that get a full R class (own modules)
 *   framework.res           Debian's framework-res.apk (API 29), android.all = Robolectric's android-all jar
 *   out, gen                work dir and generated R.java source dir;  aapt2 = the aapt2 executable
 * Steps: 0 copy the pinned artifacts, 1 unpack AAR classes and plain jars, 2 build an 'android' stub apk with the public framework resources newer than
 * framework-res.apk (ids read from android-all's android.R), 3 aapt2 compile + link all resources,
 * 4 write one R.java per library package (symbols from the AAR's R.txt, ids from the final link),
 * 5 merge <uses-sdk> (min.sdk, target.sdk: 24, 34) and the AAR manifests' <activity> entries into the app manifest, 6 write Robolectric's test_config.properties.
 */
public class AndroidResources {
  static String p(String k) { String v = System.getProperty(k); if (v == null) throw new IllegalArgumentException("-D" + k + " missing"); return v; }
  static final Path OUT = Paths.get(p("out")).toAbsolutePath();
  static final String AAPT2 = System.getProperty("aapt2", "aapt2");

  public static void main(String[] a) throws Exception {
    Files.createDirectories(OUT);
    copyPinned();
    List<Path> libRes = new ArrayList<>();            // compiled library resources (.zip of .flat)
    Map<String, List<Path>> libRTxt = new TreeMap<>(); // package -> R.txt files
    List<String> activities = new ArrayList<>();
    for (String kind : new String[] {"main", "test"}) {
      Path into = Paths.get(p(kind.equals("main") ? "classes" : "test.classes"));
      Path dir = Paths.get(p("aars." + kind));
      if (!Files.isDirectory(dir)) continue;
      List<Path> aars;
      try (Stream<Path> s = Files.list(dir)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
      // plain jars in list order, the first one of a class winning as on a class path (collection-ktx 1.2 repeats older
      // collection classes); AAR classes then replace them
      try (Stream<Path> s = Files.list(dir)) {
        for (Path jar : s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
          try (InputStream in = Files.newInputStream(jar)) { unjar(in, into, false); }
      }
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path x = OUT.resolve("aar/" + name);
        try (ZipFile z = new ZipFile(aar.toFile())) {
          // 1. classes.jar and libs/*.jar -> classes dir
          for (ZipEntry e : Collections.list(z.entries()))
            if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar"))
              unjar(z.getInputStream(e), into, true);
          String manifest = read(z, "AndroidManifest.xml");
          String pkg = attr(manifest, "package");
          Matcher m = Pattern.compile("<activity\\b[^>]*/>|<activity\\b.*?</activity>", Pattern.DOTALL).matcher(manifest);
          while (m.find()) activities.add(m.group());
          String rtxt = read(z, "R.txt");
          if (rtxt == null || rtxt.isBlank()) continue; // no resources of its own (public.txt-only / empty values.xml)
          Files.writeString(mkparent(x.resolve("R.txt")), rtxt);
          libRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(x.resolve("R.txt"));
          if (extract(z, "res/", x) == 0) continue; // older AARs: R.txt of dependencies' symbols, no res/
          Path flat = OUT.resolve("flat/" + name + ".zip");
          aapt2("compile", "--dir", x.resolve("res").toString(), "-o", mkparent(flat).toString());
          libRes.add(flat);
        }
      }
    }
    // 5. manifest: app manifest + <uses-sdk> + <activity> entries of the AARs (e.g. ComponentActivity from ui-test-manifest)
    String appManifest = Files.readString(Paths.get(p("manifest")));
    String appPkg = attr(appManifest, "package");
    String merged = appManifest.replaceFirst("(?s)(<manifest\\b.*?>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + System.getProperty("min.sdk", "24")
        + "\" android:targetSdkVersion=\"" + System.getProperty("target.sdk", "34") + "\" />").replace("</application>",
        activities.stream().map(s -> s.replace("${applicationId}", appPkg)).collect(Collectors.joining("\n", "", "\n")) + "</application>");
    Path mergedManifest = OUT.resolve("AndroidManifest.xml");
    Files.writeString(mergedManifest, merged);

    // 2. stub of the public framework resources that framework-res.apk (API 29) lacks
    Path stub = frameworkStub();

    // 3. app resources, then link everything: libraries as overlays in order, the app last (it wins)
    Path appFlat = OUT.resolve("flat/app.zip");
    aapt2("compile", "--dir", p("res"), "-o", appFlat.toString());
    Path gen = Paths.get(p("gen")).toAbsolutePath();
    Path apk = OUT.resolve("resources.ap_");
    List<String> link = new ArrayList<>(List.of("link", "-o", apk.toString(), "-I", p("framework.res"), "-I", stub.toString(),
        "--manifest", mergedManifest.toString(), "--auto-add-overlay", "--no-version-vectors",
        "--java", gen.toString(), "--output-text-symbols", OUT.resolve("R.txt").toString(),
        "--min-sdk-version", System.getProperty("min.sdk", "24"), "--target-sdk-version", System.getProperty("target.sdk", "34")));
    Path assets = Paths.get(System.getProperty("assets", "src/main/assets")).toAbsolutePath();
    if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); } // Robolectric reads assets from the apk
    String extra = System.getProperty("extra.packages", "");
    if (!extra.isBlank()) { link.add("--extra-packages"); link.add(extra); }
    for (Path f : libRes) { link.add("-R"); link.add(f.toString()); }
    link.add("-R"); link.add(appFlat.toString());
    aapt2(link.toArray(new String[0]));

    // 4. library R classes: the AAR's symbols with the ids of the final link
    Map<String, String> ids = new HashMap<>();
    for (String l : Files.readAllLines(OUT.resolve("R.txt"))) { String[] t = l.split(" ", 4); ids.put(t[1] + " " + t[2], l); }
    Set<String> own = new HashSet<>(Arrays.asList(extra.split(":"))); own.add(appPkg);
    for (Map.Entry<String, List<Path>> e : libRTxt.entrySet()) {
      if (own.contains(e.getKey())) continue;
      TreeMap<String, TreeSet<String>> byType = new TreeMap<>();
      for (Path r : e.getValue())
        for (String l : Files.readAllLines(r)) {
          if (l.isBlank()) continue;
          String[] t = l.split(" ", 4);
          String fin = ids.get(t[1] + " " + t[2]);
          if (fin == null) continue; // old AARs list their dependencies' symbols too, some since removed
          String[] f = fin.split(" ", 4);
          byType.computeIfAbsent(t[1], k -> new TreeSet<>()).add(f[0].equals("int[]")
              ? "public static final int[] " + f[2] + " = " + f[3].replace("{", "new int[] {") + ";"
              : "public static final int " + f[2] + " = " + f[3] + ";");
        }
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      byType.forEach((type, fields) -> {
        sb.append("  public static final class ").append(type).append(" {\n");
        fields.forEach(f -> sb.append("    ").append(f).append('\n'));
        sb.append("  }\n");
      });
      Files.writeString(mkparent(gen.resolve(e.getKey().replace('.', '/') + "/R.java")), sb.append("}\n").toString());
    }

    // 6. Robolectric's build-system API: binary resources from the linked apk
    Properties cfg = new Properties();
    cfg.setProperty("android_merged_manifest", mergedManifest.toString());
    cfg.setProperty("android_resource_apk", apk.toString());
    cfg.setProperty("android_merged_assets", Files.isDirectory(assets) ? assets.toString() : Files.createDirectories(OUT.resolve("assets")).toString());
    cfg.setProperty("android_custom_package", appPkg);
    Path cfgFile = mkparent(Paths.get(p("test.classes"), "com/android/tools/test_config.properties"));
    try (Writer w = Files.newBufferedWriter(cfgFile)) { cfg.store(w, "written by build/AndroidResources.java"); }
  }

  /** 0. The pinned list, each artifact with transitives off, into aars.main / aars.test through a throwaway pom. */
  static void copyPinned() throws Exception {
    List<String> lines = Files.readAllLines(Paths.get(p("deps")));
    for (String kind : new String[] {"main", "test"}) {
      StringBuilder deps = new StringBuilder();
      for (String l : lines) {
        String[] t = l.trim().split("\\s+");
        if (l.isBlank() || l.startsWith("#") || (t.length > 1) != kind.equals("test")) continue;
        String[] c = t[0].split(":");
        deps.append("<dependency><groupId>").append(c[0]).append("</groupId><artifactId>").append(c[1])
            .append("</artifactId><version>").append(c[2]).append("</version><type>").append(c.length > 3 ? c[3] : "jar")
            .append("</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
      }
      Path pom = OUT.resolve("pinned-" + kind + ".xml");
      Files.writeString(pom, "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion><groupId>pinned</groupId>"
          + "<artifactId>" + kind + "</artifactId><version>1</version><dependencies>\n" + deps + "</dependencies></project>\n");
      List<String> cmd = new ArrayList<>(List.of("mvn", "-B", "-q", "-f", pom.toString(), "-Dmaven.repo.local=" + p("mvn.repo")));
      if (Boolean.getBoolean("mvn.offline")) cmd.add("-o");
      cmd.addAll(List.of("org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies", "-Dmdep.stripVersion=true",
          "-Dmdep.prependGroupId=true", "-DoutputDirectory=" + p("aars." + kind)));
      if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
  }

  /** An apk of package 'android' (id 0x01) with the public attr/color/dimen/... of android-all that framework-res.apk lacks. */
  static Path frameworkStub() throws Exception {
    String dump = aapt2("dump", "resources", p("framework.res"));
    Set<String> have = new HashSet<>();
    Matcher m = Pattern.compile("resource 0x01\\w{6} (\\w+/\\S+)").matcher(dump);
    while (m.find()) have.add(m.group(1));
    Map<String, Integer> typeIds = new HashMap<>();   // e.g. attr -> 0x01, color -> 0x06
    Matcher t = Pattern.compile("type (\\w+) id=(\\p{XDigit}+)").matcher(dump);
    while (t.find()) typeIds.put(t.group(1), Integer.parseInt(t.group(2), 16));
    StringBuilder x = new StringBuilder("<resources>\n");
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(p("android.all")).toUri().toURL()}, null)) {
      for (String type : new String[] {"attr", "color", "dimen", "integer", "bool", "string", "id"}) {
        for (java.lang.reflect.Field f : cl.loadClass("android.R$" + type).getFields()) {
          String name = f.getName();
          // API 35 also has flag-gated resources in extra types (e.g. 0x01b7....): left out
          if (have.contains(type + "/" + name) || ((f.getInt(null) >> 16) & 0xff) != typeIds.get(type)) continue;
          String value = switch (type) {
            case "attr" -> "<attr name=\"" + name + "\"/>";
            case "color" -> "<color name=\"" + name + "\">#ff000000</color>";
            case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
            case "integer" -> "<integer name=\"" + name + "\">0</integer>";
            case "bool" -> "<bool name=\"" + name + "\">false</bool>";
            case "string" -> "<string name=\"" + name + "\">\"\"</string>";
            default -> "<item type=\"id\" name=\"" + name + "\"/>";
          };
          x.append("  ").append(value).append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, f.getInt(null)));
        }
      }
    }
    Path dir = OUT.resolve("android-stub");
    Files.writeString(mkparent(dir.resolve("res/values/public.xml")), x.append("</resources>\n").toString());
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    aapt2("compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
    Path apk = dir.resolve("android-stub.apk");
    aapt2("link", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(), dir.resolve("res.zip").toString());
    return apk;
  }

  static String aapt2(String... args) throws Exception {
    List<String> cmd = new ArrayList<>(); cmd.add(AAPT2); cmd.addAll(Arrays.asList(args));
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes());
    if (pr.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
    return out;
  }
  static void unjar(InputStream in, Path into, boolean replace) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
        Path f = into.resolve(e.getName());
        if (!replace && Files.exists(f)) continue;
        Files.copy(z, mkparent(f), StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
  static int extract(ZipFile z, String prefix, Path into) throws IOException {
    int n = 0;
    for (ZipEntry e : Collections.list(z.entries()))
      if (!e.isDirectory() && e.getName().startsWith(prefix) && ++n > 0)
        try (InputStream in = z.getInputStream(e)) { Files.copy(in, mkparent(into.resolve(e.getName())), StandardCopyOption.REPLACE_EXISTING); }
    return n;
  }
  static String read(ZipFile z, String name) throws IOException {
    ZipEntry e = z.getEntry(name);
    if (e == null) return null;
    try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes()); }
  }
  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
    if (!m.find()) throw new IllegalStateException("no " + name + "= in manifest");
    return m.group(1);
  }
  static Path mkparent(Path f) throws IOException { Files.createDirectories(f.toAbsolutePath().getParent()); return f; }
}
