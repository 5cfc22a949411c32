// Build helper of the app's Maven build. Runs with the JDK's single-file source launcher:
//   java tools/AndroidBuild.java <command> [options]
// (Java 17+, no dependencies, same on x86_64 and Arm). Commands:
//   unpack     - unzip every copied .aar into its own folder and merge classes.jar + libs/*.jar
//   sources    - copy the source roots into one tree, less the files on the kept-out list
//   resources  - aapt2 compile/link app + AAR resources, R.java for the app, its own packages and every
//                library package, ids pinned from the first commit's R.java files, Robolectric's test_config
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
  public static void main(String[] args) throws Exception {
    if (args.length == 0) die("usage: AndroidBuild unpack|resources ...");
    Map<String, List<String>> o = opts(Arrays.copyOfRange(args, 1, args.length));
    switch (args[0]) {
      case "unpack" -> unpack(Path.of(one(o, "aar-files")), Path.of(one(o, "aars")), Path.of(one(o, "classes")));
      case "resources" -> resources(o);
      case "sources" -> sources(o);
      default -> die("unknown command " + args[0]);
    }
  }

  // ---------------------------------------------------------------- unpack
  static void unpack(Path aarFiles, Path aarsOut, Path classesOut) throws IOException {
    List<Path> aars;
    try (Stream<Path> s = Files.walk(aarFiles)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    Files.createDirectories(classesOut);
    Map<String, String> owner = new HashMap<>();   // merged entry -> which AAR wrote it
    List<String> index = new ArrayList<>();
    int classes = 0;
    for (Path aar : aars) {
      // repository layout: <group path>/<artifactId>/<version>/<artifactId>-<version>.aar
      Path rel = aarFiles.relativize(aar);
      int n = rel.getNameCount();
      String artifact = rel.getName(n - 3).toString();
      String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
      String name = group + "_" + artifact;
      Path dir = aarsOut.resolve(name);
      deleteTree(dir);
      unzip(aar, dir);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path jar : jars) {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
          for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String en = e.getName();
            if (e.isDirectory() || en.equals("META-INF/MANIFEST.MF") || en.startsWith("META-INF/versions/")
                || en.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            byte[] data = z.readAllBytes();
            Path out = classesOut.resolve(en);
            String prev = owner.put(en, name);
            if (prev != null && !Arrays.equals(data, Files.readAllBytes(out))) {
              if (en.endsWith(".kotlin_module")) die("kotlin_module clash " + en + ": " + prev + " vs " + name);
              if (en.endsWith(".class")) System.err.println("[aar] WARNING duplicate class " + en + " in " + prev + " and " + name);
            }
            Files.createDirectories(out.getParent());
            Files.write(out, data);
            if (en.endsWith(".class")) classes++;
          }
        }
      }
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
      boolean hasRes = Files.isDirectory(dir.resolve("res"));
      index.add(name + " " + pkg + " " + hasR + " " + hasRes);
    }
    Files.write(aarsOut.resolve("index.txt"), index);
    System.out.println("[aar] " + aars.size() + " AARs, " + classes + " classes merged into " + classesOut);
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return "-";
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : "-";
  }

  // ---------------------------------------------------------------- sources
  /** Copies every file under --roots to --out, less those the --kept-out list names (a path relative to the
   *  project, then its reason, a line each; # starts a comment). A listed file that is gone fails the build. */
  static void sources(Map<String, List<String>> o) throws IOException {
    Path project = Path.of(one(o, "project")), out = Path.of(one(o, "out"));
    Set<String> kept = new HashSet<>();
    for (String line : Files.readAllLines(Path.of(one(o, "kept-out")))) {
      String t = line.strip();
      if (t.isEmpty() || t.startsWith("#")) continue;
      String path = t.split("\\s+")[0];
      if (!Files.exists(project.resolve(path))) die("kept-out list names a file that is not there: " + path);
      kept.add(path);
    }
    deleteTree(out);
    int n = 0;
    for (String root : o.get("roots")) {
      Path r = project.resolve(root);
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          if (kept.contains(project.relativize(p).toString().replace(File.separatorChar, '/'))) continue;
          Path t = out.resolve(r.relativize(p).toString());
          Files.createDirectories(t.getParent());
          Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
          n++;
        }
      }
    }
    System.out.println("[src] " + n + " source files into " + out + ", " + kept.size() + " kept out");
  }

  // ---------------------------------------------------------------- resources
  static void resources(Map<String, List<String>> o) throws Exception {
    String aapt2 = o.containsKey("aapt2") ? one(o, "aapt2") : "aapt2";
    Path work = Path.of(one(o, "work"));
    Path framework = Path.of(one(o, "framework"));
    // Robolectric (binary resources) builds its PackageManager from the manifest *inside* the resource APK,
    // so link with the test-merged manifest: the app's manifest plus the activities that test libraries
    // declare (--test-activities), as a manifest merger would write it.
    Path manifest = Path.of(one(o, "manifest"));
    Files.createDirectories(work);
    if (o.containsKey("test-activities")) {
      StringBuilder extra = new StringBuilder();
      for (String a : o.get("test-activities")) extra.append("        <activity android:name=\"").append(a).append("\" android:exported=\"true\" />\n");
      String m = Files.readString(manifest);
      Path merged = work.resolve("AndroidManifest.xml");
      Files.writeString(merged, m.replace("    </application>", extra + "    </application>"));
      manifest = merged;
    }
    Path appRes = Path.of(one(o, "res"));
    Path javaOut = Path.of(one(o, "java-out"));
    Path apk = Path.of(one(o, "apk"));
    String appPackage = manifestPackage(manifest);
    Files.createDirectories(work);

    // 1. collect AAR folders (from every --aars dir, via its index.txt)
    List<String[]> libs = new ArrayList<>();
    for (String d : o.getOrDefault("aars", List.of()))
      for (String line : Files.readAllLines(Path.of(d, "index.txt"))) {
        String[] f = line.split(" ");
        libs.add(new String[] {Path.of(d, f[0]).toString(), f[1], f[2], f[3]});
      }

    // 2. the framework APK (API 29) lacks attrs that newer AARs use (android:lStar, ...):
    //    rewrite them in a copy of each AAR res folder (see fixRes)
    List<Path> fixedDirs = new ArrayList<>();
    Set<String> extraPkgs = new TreeSet<>();
    for (String[] l : libs) {
      if (l[3].equals("true")) {
        Path fixed = work.resolve("aar-res").resolve(Path.of(l[0]).getFileName());
        deleteTree(fixed);
        copyTree(Path.of(l[0], "res"), fixed);
        fixedDirs.add(fixed);
      }
      if (l[2].equals("true") && !l[1].equals("-") && !l[1].equals(appPackage)) extraPkgs.add(l[1]);
    }
    // aapt2 of Android 10/11 knows no <macro> (Material 1.6+): expand @macro/x references, drop definitions
    Map<String, String> macros = new HashMap<>();
    for (Path d : fixedDirs) collectMacros(d, macros);
    for (Path d : fixedDirs) for (Path x : xmlFiles(d)) {
      String t = Files.readString(x, StandardCharsets.UTF_8), orig = t;
      if (t.contains("<macro ")) t = MACRO_DEF.matcher(t).replaceAll("");
      if (t.contains("@macro/")) t = expandMacros(t, macros);
      if (!t.equals(orig)) Files.writeString(x, t, StandardCharsets.UTF_8);
    }
    if (!macros.isEmpty()) System.out.println("[res] expanded " + macros.size() + " <macro> resources");

    // framework-res.apk is API 29; newer AARs reference API 30-35 framework resources (android:lStar,
    // @android:color/system_*, ...). Build a small supplement APK of package 'android' that declares exactly
    // the missing ones, public, with their real ids read from android-all's android.R classes, and link
    // against both: AAR resources stay untouched and point at the real ids Robolectric's SDK 35 has.
    List<Path> scan = new ArrayList<>(fixedDirs);
    scan.add(appRes);
    Path extraApk = frameworkSupplement(aapt2, framework, Path.of(one(o, "android-all")), scan, work);

    List<Path> flats = new ArrayList<>();
    for (Path fixed : fixedDirs) {
      Path flat = work.resolve("flat").resolve(fixed.getFileName() + ".zip");
      Files.createDirectories(flat.getParent());
      run(aapt2, "compile", "--dir", fixed.toString(), "-o", flat.toString());
      flats.add(flat);
    }
    Path appFlat = work.resolve("flat").resolve("app.zip");
    Files.createDirectories(appFlat.getParent());
    run(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString());

    // 3. link. Libraries as overlays first, app last (= app wins).
    List<String> base = new ArrayList<>(List.of(aapt2, "link", "-I", framework.toString(), "-I", extraApk.toString(), "--manifest", manifest.toString(),
        "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "23", "--target-sdk-version", "34"));
    if (o.containsKey("assets") && Files.isDirectory(Path.of(one(o, "assets")))) { base.add("-A"); base.add(one(o, "assets")); }
    for (Path f : flats) { base.add("-R"); base.add(f.toString()); }
    base.add("-R"); base.add(appFlat.toString());

    List<String> stableR = o.getOrDefault("stable-r", List.of());
    Path stableIds = work.resolve("stable-ids.txt");
    if (!stableR.isEmpty()) {
      // pass 1: learn the real resource names (R field names turn '.' into '_')
      Path firstIds = work.resolve("pass1-ids.txt");
      List<String> c = new ArrayList<>(base);
      c.addAll(List.of("-o", work.resolve("pass1.ap_").toString(), "--emit-ids", firstIds.toString()));
      run(c.toArray(new String[0]));
      Map<String, String> realName = new HashMap<>();   // "layout/activity_main" (sanitized) -> real
      for (String line : Files.readAllLines(firstIds)) {
        String n = line.substring(line.indexOf(':') + 1, line.indexOf(" = "));
        realName.put(n.replaceAll("[.:\\-]", "_"), n);
      }
      Map<String, Integer> want = new TreeMap<>();
      for (String r : stableR) readR(Path.of(r), want);
      // ids the code uses as plain numbers, outside any R file: "type/name = 0x7f......  why"
      for (String f : o.getOrDefault("pinned", List.of()))
        for (String line : Files.readAllLines(Path.of(f))) {
          Matcher m = Pattern.compile("^(\\w+/\\w+)\\s*=\\s*0x([0-9a-fA-F]{8})").matcher(line.strip());
          if (m.find()) want.put(m.group(1), (int) Long.parseLong(m.group(2), 16));
        }
      List<String> out = new ArrayList<>();
      int missing = 0;
      for (Map.Entry<String, Integer> e : want.entrySet()) {
        String n = realName.get(e.getKey());
        if (n == null) { missing++; continue; }   // no resource of that name yet: nothing to pin
        out.add(appPackage + ":" + n + String.format(" = 0x%08x", e.getValue()));
      }
      Files.write(stableIds, out);
      System.out.println("[res] stable ids: " + out.size() + " pinned from " + stableR.size() + " R.java file(s), " + missing + " with no resource yet");
    }

    Path symbols = work.resolve("R.txt");
    List<String> c = new ArrayList<>(base);
    c.addAll(List.of("-o", apk.toString(), "--output-text-symbols", symbols.toString(), "--emit-ids", work.resolve("final-ids.txt").toString()));
    if (!stableR.isEmpty()) { c.add("--stable-ids"); c.add(stableIds.toString()); }
    Files.createDirectories(apk.getParent());
    run(c.toArray(new String[0]));
    if (!stableR.isEmpty()) {
      Set<String> got = new HashSet<>(Files.readAllLines(work.resolve("final-ids.txt")));
      for (String l : Files.readAllLines(stableIds)) if (!got.contains(l)) die("aapt2 did not keep stable id: " + l);
    }

    // 4. R classes. aapt2 --extra-packages would write the complete R (all ~10k symbols + javadoc) once per
    //    library package: 86 MB of Java for 34 packages. Like AGP's non-transitive R, give each library package
    //    only the symbols of its own R.txt, with the final values from the app-wide symbol table.
    //    The app package gets the whole table (the first commit's R.java files only give the ids).
    deleteTree(javaOut);
    Map<String, String> finalSyms = new HashMap<>();   // "int[] styleable X" -> "{ ... }"
    for (String line : Files.readAllLines(symbols)) {
      int cut = nthSpace(line, 3);
      finalSyms.put(line.substring(0, cut), line.substring(cut + 1));
    }
    Map<String, Set<String>> perPackage = new TreeMap<>();
    for (String[] l : libs) {
      Path rtxt = Path.of(l[0], "R.txt");
      if (!l[2].equals("true") || l[1].equals("-") || l[1].equals(appPackage)) continue;
      perPackage.computeIfAbsent(l[1], k -> new TreeSet<>()).addAll(Files.readAllLines(rtxt).stream()
          .filter(x -> !x.isBlank()).map(x -> x.substring(0, nthSpace(x, 3))).collect(Collectors.toList()));
    }
    // the app package and the code's own packages that have an R of their own: the whole table, same ids
    perPackage.put(appPackage, new TreeSet<>(finalSyms.keySet()));
    for (String own : o.getOrDefault("own-packages", List.of())) perPackage.put(own, new TreeSet<>(finalSyms.keySet()));
    int missingSyms = 0;
    for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) {
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String key : e.getValue()) {          // key = "int anim abc_fade_in" / "int[] styleable X"
        String v = finalSyms.get(key);
        if (v == null) { missingSyms++; continue; }
        String[] k = key.split(" ");
        byType.computeIfAbsent(k[1], x -> new StringBuilder())
            .append("    public static final ").append(k[0]).append(' ').append(k[2]).append(" = ")
            .append(k[0].equals("int[]") ? "{" + v.replaceAll("^\\{|\\}$", "").trim() + "}" : v).append(";\n");
      }
      StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> t : byType.entrySet())
        src.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n")
            .append(t.getValue()).append("  }\n");
      Path f = javaOut.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src.append("}\n"));
    }
    System.out.println("[res] " + apk + " linked; R.java for " + perPackage.size() + " packages"
        + (missingSyms > 0 ? " (" + missingSyms + " R.txt symbols not in the final table, skipped)" : ""));

    // 5. Robolectric's binary-resources config
    if (o.containsKey("test-config")) {
      Path tc = Path.of(one(o, "test-config"));
      Files.createDirectories(tc.getParent());
      List<String> lines = new ArrayList<>();
      lines.add("android_resource_apk=" + apk.toAbsolutePath());
      lines.add("android_merged_manifest=" + manifest.toAbsolutePath());
      // Robolectric 4.18.1 reads only these three keys; android_merged_assets/_resources are ignored,
      // assets are read from the APK (aapt2 -A), resources from resources.arsc in the APK.
      lines.add("android_custom_package=" + appPackage);
      Files.write(tc, lines);
    }
  }

  static final Pattern FW_REF = Pattern.compile(
      "@\\+?android:(\\w+)/([\\w.]+)"                    // @android:color/x, @android:style/X.Y
      + "|\\?android:(?:attr/)?(\\w+)"                      // ?android:attr/x, ?android:x
      + "|<(?:item|attr) name=\"android:(\\w+)\""          // style items, declare-styleable attrs
      + "|\\sandroid:(\\w+)\\s*="                           // XML attributes
      + "|parent=\"android:([\\w.]+)\"");                // style parents
  static Path frameworkSupplement(String aapt2, Path framework, Path androidAll, List<Path> resDirs, Path work) throws Exception {
    Set<String> have = new HashSet<>();            // "type/name" in framework-res.apk
    Matcher d = Pattern.compile("resource 0x01\\w{6} (\\w+/[\\w.]+)").matcher(runCapture(aapt2, "dump", "resources", framework.toString()));
    while (d.find()) have.add(d.group(1));
    if (have.size() < 5000) die("could not read " + framework);
    Set<String> missing = new TreeSet<>();
    for (Path res : resDirs) for (Path x : xmlFiles(res)) {
      Matcher m = FW_REF.matcher(Files.readString(x, StandardCharsets.UTF_8));
      while (m.find()) {
        String ref = m.group(1) != null ? m.group(1) + "/" + m.group(2)
            : m.group(6) != null ? "style/" + m.group(6)
            : "attr/" + (m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5));
        if (!have.contains(ref) && !ref.startsWith("id/")) missing.add(ref);
      }
    }
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    List<String> unknown = new ArrayList<>();
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String ref : missing) {
        String type = ref.substring(0, ref.indexOf('/')), name = ref.substring(ref.indexOf('/') + 1);
        int id;
        try { id = cl.loadClass("android.R$" + type).getField(name.replace('.', '_')).getInt(null); }
        catch (ReflectiveOperationException e) { unknown.add(ref); continue; }
        values.append("  ").append(switch (type) {
          case "attr" -> "<attr name=\"" + name + "\"/>";
          case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
          case "color", "drawable" -> "<" + type + " name=\"" + name + "\">#00000000</" + type + ">";
          case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
          case "integer" -> "<integer name=\"" + name + "\">0</integer>";
          case "bool" -> "<bool name=\"" + name + "\">false</bool>";
          default -> "<item type=\"" + type + "\" name=\"" + name + "\">@null</item>";
        }).append('\n');
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      }
    }
    if (!unknown.isEmpty()) System.out.println("[res] not in android-all either (aapt2 will complain if really used): " + unknown);
    Path dir = work.resolve("framework-supplement");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
    Path apk = dir.resolve("framework-supplement.apk");
    run(aapt2, "link", "-x", "--manifest", dir.resolve("AndroidManifest.xml").toString(), "-o", apk.toString(), dir.resolve("res.zip").toString());
    System.out.println("[res] framework supplement: " + (missing.size() - unknown.size()) + " API 30+ resources missing from framework-res 29, e.g. "
        + missing.stream().limit(4).collect(Collectors.joining(", ")));
    return apk;
  }

  static final Pattern MACRO_DEF = Pattern.compile("(?s)\\s*<macro name=\"([^\"]+)\">(.*?)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path x : xmlFiles(res)) {
      if (!x.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO_DEF.matcher(Files.readString(x, StandardCharsets.UTF_8));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }
  static String expandMacros(String t, Map<String, String> macros) {
    for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
      t = MACRO_REF.matcher(t).replaceAll(r -> {
        String v = macros.get(r.group(1));
        if (v == null) die("undefined macro " + r.group(1));
        return Matcher.quoteReplacement(v);
      });
    }
    return t;
  }
  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }

  static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  static final Pattern R_FIELD = Pattern.compile("(?:int\\s+)?(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");
  /** Reads "type/name" -> id from a hand-written R.java (decimal or hex, inline or static-block), skipping styleable. */
  static void readR(Path r, Map<String, Integer> into) throws IOException {
    String type = null;
    for (String line : Files.readAllLines(r)) {
      Matcher c = R_CLASS.matcher(line);
      if (c.find()) { type = c.group(1); continue; }
      if (type == null || type.equals("R") || type.equals("styleable")) continue;
      Matcher f = R_FIELD.matcher(line);
      if (f.find()) {
        String v = f.group(2);
        int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
        Integer prev = into.put(type + "/" + f.group(1), id);
        if (prev != null && prev != id) die("conflicting ids for " + type + "/" + f.group(1) + " in " + r);
      }
    }
  }

  // ---------------------------------------------------------------- utils
  static int nthSpace(String s, int n) {
    int i = -1;
    for (int k = 0; k < n; k++) { i = s.indexOf(' ', i + 1); if (i < 0) return s.length(); }
    return i;
  }
  static Map<String, List<String>> opts(String[] a) {
    Map<String, List<String>> m = new HashMap<>();
    for (int i = 0; i < a.length; i++) {
      if (!a[i].startsWith("--")) die("bad option " + a[i]);
      String k = a[i].substring(2), v = a[++i];
      for (String part : v.split(",")) if (!part.isBlank()) m.computeIfAbsent(k, x -> new ArrayList<>()).add(part.trim());
    }
    return m;
  }
  static String one(Map<String, List<String>> o, String k) {
    List<String> v = o.get(k);
    if (v == null || v.isEmpty()) die("missing --" + k);
    return v.get(0);
  }
  static void run(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) die("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
  }
  static String runCapture(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) die("failed: " + String.join(" ", cmd) + "\n" + out);
    return out;
  }
  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir)) die("bad zip entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
  }
  static void die(String msg) { System.err.println("[AndroidBuild] " + msg); System.exit(1); }
}
