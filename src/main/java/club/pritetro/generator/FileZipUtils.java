/*
 * Packs a finished folder tree into one zip archive: it walks the folder once, sorts the regular
 * files by path and stores each under its path relative to the folder, with forward slashes. Any
 * IOException is rethrown unchecked through Lang.wrapThrow.
 */
package club.pritetro.generator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.nutz.lang.Lang;

/**
 * 打包生成的代码
 */
public final class FileZipUtils {

    private FileZipUtils() {
    }

    /**
     * Zips every file under the folder, with entries named relative to it.
     */
    public static void zipFiles(final File folder, final File zipFile) {
        final Path root = folder.toPath();
        try (Stream<Path> walk = Files.walk(root); OutputStream out = Files.newOutputStream(zipFile.toPath());
             ZipOutputStream zip = new ZipOutputStream(out)) {
            // Directories get no entries of their own, so an empty folder gives an archive with no
            // entries, and sorting makes the entry order depend only on the paths.
            final List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (final Path file : files) {
                zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        } catch (final IOException e) {
            throw Lang.wrapThrow(e);
        }
    }
}
