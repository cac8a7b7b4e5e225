/*
 * Generates Nutz-style project code by giving a parent file-template generator its template
 * folder, the templates to render and the output folder. It also overrides genMore to write one
 * base entity class rendered from a separate template. Every Type value except MAPPER becomes a
 * template. Output goes under the project home, in a folder named after the Maven artifact id.
 */
package club.pritetro.generator.nutz;

import club.pritetro.generator.FileTemplateBasedCodeGenerator;
import club.pritetro.generator.config.Project;
import club.pritetro.generator.config.TemplateDefine;

import com.github.jinahya.database.metadata.bind.Table;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.nutz.lang.Files;

public class NutzGenerator extends FileTemplateBasedCodeGenerator {

    public static final String BASE_ENTITY_TEMPLATE_FILE_NAME = "src/main/java/entity/BaseEntity.java";

    @Override
    public String getTemplatePath() {
        return "generator/nutz";
    }

    @Override
    public List<TemplateDefine> templateDefines(final Project project) {
        // Each template define is resolved against the "generator/nutz" template path.
        return Arrays.stream(Type.values())
                .filter(item -> item != Type.MAPPER)
                .map(item -> item.toTemplateDefine(getTemplatePath()))
                .collect(Collectors.toList());
    }

    @Override
    public File codeFolder(final Project project) {
        // For example, home "/work" and artifact "demo" give "/work/demo", which is created if
        // absent.
        return Files.createDirIfNoExists(
                String.format("%s/%s",
                        project.getHome(),
                        project.getMaven().getArtifactId()));
    }

    @Override
    protected void genMore(final Project project, final List<Table> tables, final File codeFolder) {
        // The base entity template is rendered with the project as its model.
        final String baseEntity = rend(readTemplateFromFile(BASE_ENTITY_TEMPLATE_FILE_NAME), project);
        // replaceAll takes a regex, so the dot is escaped: package "com.acme" with upper name
        // "Shop" yields ".../src/main/java/com/acme/entity/ShopEntity.java".
        final File baseEntityFile = Files.createFileIfNoExists2(
                String.format("%s/%s/%s/entity/%sEntity.java",
                        codeFolder.getPath(),
                        "src/main/java",
                        project.getPackageName().replaceAll("\\.", "/"),
                        project.getUpperedName())
        );
        Files.write(baseEntityFile, baseEntity);
    }
}
