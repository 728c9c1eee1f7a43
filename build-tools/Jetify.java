import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TransformationResult;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites android.support references of old AARs to AndroidX, as the Android Gradle plugin's
 * android.enableJetifier=true does. Run as a single-file source program (Java 11+), with
 * com.android.tools.build.jetifier:jetifier-processor and its dependencies on the class path:
 *
 *   java -cp JETIFIER_CLASSPATH build-tools/Jetify.java OUT_DIR IN.aar...
 *
 * Writes OUT_DIR/<name of IN.aar> for each input (classes, res/ layouts and AndroidManifest.xml rewritten).
 */
public class Jetify {
  public static void main(String[] args) {
    if (args.length < 2) {
      System.err.println("usage: Jetify OUT_DIR IN.aar...");
      System.exit(2);
    }
    File outDir = new File(args[0]);
    outDir.mkdirs();
    Set<FileMapping> mappings = new LinkedHashSet<>();
    for (int i = 1; i < args.length; i++) {
      File in = new File(args[i]);
      mappings.add(new FileMapping(in, new File(outDir, in.getName())));
    }
    // defaults as in the Gradle plugin: forward mode, not rewriting the support library itself,
    // fall back to the package mapping for types missing from the map (e.g. a library's own class
    // placed in android.support.v4.view), no ambiguous packages, keep signatures
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(),
        /* reversedMode= */ false,
        /* rewritingSupportLib= */ false,
        /* useFallbackIfTypeIsMissing= */ true,
        /* allowAmbiguousPackages= */ false,
        /* stripSignatures= */ false,
        /* dataBindingVersion= */ null);
    TransformationResult result = processor.transform2(mappings, /* copyUnmodifiedLibsAlso= */ true,
        /* skipLibsWithAndroidXReferences= */ false);
    for (java.util.Map.Entry<File, File> e : result.getLibrariesMap().entrySet()) {
      System.out.println("jetifier: " + e.getKey().getName() + " -> " + e.getValue());
    }
    System.out.println("jetifier: " + result.getNumberOfLibsModified() + " of " + mappings.size() + " AAR(s) changed");
  }
}
