/*
 * Runs the jetifier processor, built once from its default config, over each path given on the
 * command line. Each file gets a one-entry mapping to a sibling named with ".jetified" appended,
 * and that output is then renamed over the input.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites pre-AndroidX libraries (AARs) to AndroidX in place: java Jetify.java a.aar b.aar ... */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String name : args) {
            File in = new File(name);
            File out = new File(name + ".jetified");
            Set<FileMapping> mapping = new HashSet<>();
            mapping.add(new FileMapping(in, out));
            processor.transform2(mapping, true, false);
            // When renameTo returns false the run stops here, leaving this file's ".jetified" copy
            // beside the untouched input and the later arguments unprocessed.
            if (!out.renameTo(in)) throw new IllegalStateException("cannot replace " + in);
        }
    }
}
