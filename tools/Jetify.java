/*
 * Reads each jar named on the command line fully into memory and passes every .class entry through
 * ASM's ClassRemapper, whose map consults the fixed table and then an annotation-package prefix
 * rule; all other entries are copied byte for byte. While classes are rewritten, the remapper
 * records which support names it mapped and which it could not. The new bytes replace the jar only
 * when nothing was unknown and at least one name was mapped, so a failed run leaves the file as it
 * was.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Does Jetifier's job for a library that Maven Central serves only built on the pre-AndroidX
 * support library (uCrop 2.2.0): rewrites the support classes that its classes.jar names to their
 * AndroidX successors, so that it runs on the app's AndroidX. The support library itself cannot
 * be added beside AndroidX: both appcompats share names in the one resource table, and the
 * support AppCompatDelegate then inflates AndroidX's ContentFrameLayout (ClassCastException).
 * Run with the JDK's single-file launcher and ASM (asm, asm-commons) on the class path:
 *
 *   java -cp asm.jar:asm-commons.jar tools/Jetify.java <classes.jar>...
 *
 * Each jar is rewritten in place (ASM's ClassRemapper), only where a class names the table's
 * support classes; a support class missing from the table fails the run. The same table maps
 * class names in the library's res/ (tools/FixAarRes.java).
 */
public class Jetify {
  /**
   * Keys and values are internal names, with slashes as ASM's Remapper passes them. A support
   * class under neither this table nor the annotation prefix aborts the run.
   */
  static final Map<String, String> SUPPORT_TO_ANDROIDX = Map.of(
      "android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity",
      "android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar",
      "android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar",
      "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
      "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
  static final String SUPPORT_ANNOTATION = "android/support/annotation/";
  static final String ANDROIDX_ANNOTATION = "androidx/annotation/";

  public static void main(String[] args) throws IOException {
    for (String jar : args) jetify(Paths.get(jar));
  }

  static void jetify(Path jar) throws IOException {
    Set<String> mapped = new TreeSet<>();
    Set<String> unknown = new TreeSet<>();
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        String to = SUPPORT_TO_ANDROIDX.get(name);
        // The annotation package is mapped by prefix, not by entry:
        // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
        if (to == null && name.startsWith(SUPPORT_ANNOTATION)) {
          to = ANDROIDX_ANNOTATION + name.substring(SUPPORT_ANNOTATION.length());
        }
        // Both sets fill up only as a side effect of the rewrite below, so they are complete only
        // after the last entry. Being TreeSets, they list each name once and in sorted order.
        if (to != null) mapped.add(name);
        else if (name.startsWith("android/support/")) unknown.add(name);
        return to;
      }
    };
    // The new jar is built in memory because the same path is still being read, and so that a
    // thrown check leaves the file untouched.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
         ZipOutputStream out = new ZipOutputStream(bytes)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          // Flags 0 make the writer copy the frames and maximum sizes as read rather than compute
          // them, which holds because only names change.
          ClassWriter cw = new ClassWriter(0);
          new ClassReader(b).accept(new ClassRemapper(cw, remapper), 0);
          b = cw.toByteArray();
        }
        // A fresh ZipEntry carries only the name, so each entry's original time and compression
        // method are not kept.
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(b);
      }
    }
    // This check runs before anything is written, so a jar with an unmapped support name is never
    // partly rewritten.
    if (!unknown.isEmpty()) {
      throw new IllegalStateException(jar + " names support classes with no AndroidX mapping: " + unknown);
    }
    // A jar that names no support classes is not rewritten, so a second run over an already
    // converted jar changes nothing.
    if (mapped.isEmpty()) return; // nothing to map (or already done)
    Files.write(jar, bytes.toByteArray());
    System.out.println("Jetify: " + jar + ": " + mapped.size() + " support classes mapped to AndroidX");
  }
}
