/*
 * Builds a zipped project from database metadata and string templates. gen creates a Beetl
 * GroupTemplate, reads the chosen tables and their columns over JDBC, and clears the output
 * folder. It then renders the pom, application.yml and startup class, one file per table for each
 * template define, and any extra output from genMore, then zips the folder. Subclasses supply the
 * folder, the three project templates and the CRUD defines. Every template goes through rend,
 * which binds its data under the one name "context".
 */
package club.pritetro.generator;

import club.pritetro.generator.config.Project;
import club.pritetro.generator.config.TemplateDefine;
import club.pritetro.generator.model.TableInfo;

import com.github.jinahya.database.metadata.bind.Context;
import com.github.jinahya.database.metadata.bind.Table;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.beetl.core.Configuration;
import org.beetl.core.GroupTemplate;
import org.beetl.core.ReThrowConsoleErrorHandler;
import org.beetl.core.Template;
import org.beetl.core.resource.StringTemplateResourceLoader;
import org.nutz.lang.Files;
import org.nutz.lang.Lang;
import org.nutz.lang.Strings;
import org.nutz.lang.util.NutMap;
import org.nutz.log.Log;
import org.nutz.log.Logs;

/**
 * 提供基础的代码生成的骨架算法
 */
public abstract class AbstractCodeGenerator implements CodeGenerator {

    public static final Log logger = Logs.get();
    /**
     * Set only in init, which gen calls first, so rend and the public gen* methods depend on gen
     * having started.
     */
    GroupTemplate gt;

    private void init() {
        // With this loader, getTemplate takes the template text itself as its key, not a file
        // path.
        final StringTemplateResourceLoader resourceLoader = new StringTemplateResourceLoader();
        final Configuration cfg;
        try {
            cfg = Configuration.defaultConfiguration();
        } catch (IOException e) {
            throw Lang.wrapThrow(e);
        }
        this.gt = new GroupTemplate(resourceLoader, cfg);
        // A template that fails to render fails gen instead of writing a cut-off file.
        this.gt.setErrorHandler(new ReThrowConsoleErrorHandler());
    }

    @Override
    public File gen(final Project project) {
        // Runs on every gen call, so each run renders with a new GroupTemplate.
        this.init();
        // Tables are read before the folder is cleared, so a SQLException here leaves the earlier
        // run's files untouched.
        final List<Table> tables = this.introspector(project);
        final File codeFolder = this.codeFolder(project);
        // Files left by an earlier run into the same folder are removed, so the zip holds only this run.
        Files.clearDir(codeFolder);

        this.genPom(project, codeFolder);
        this.genYml(project, codeFolder);
        this.genApplication(project, codeFolder);
        this.genCrudFiles(project, tables, codeFolder);
        this.genMore(project, tables, codeFolder);
        // The zip sits beside the folder, e.g. folder /a/.temp/demo gives /a/.temp/demo.zip, so it
        // is neither inside the zipped tree nor removed by clearDir.
        final File zipFile = Files.createFileIfNoExists2(String.format("%s/%s.zip", codeFolder.getParent(), codeFolder.getName()));
        FileZipUtils.zipFiles(codeFolder, zipFile);
        return zipFile;
    }

    protected abstract void genMore(Project project, List<Table> tables, File codeFolder);

    public List<Table> introspector(final Project project) {
        // The connection closes when this block ends, so every column must be loaded into the
        // returned tables before then.
        try (final Connection connection = project.getDatabase().toDataSource().getConnection()) {
            final Context context = Context.newInstance(connection);
            final List<Table> tables = context.getTables(project.getDatabase().getSchame(), null, null, null, new ArrayList<>());
            // In ALL mode every table is kept. Otherwise only tables named in config.tables are
            // kept, matched ignoring case; a null or empty list yields no tables.
            final List<Table> kept = project.getGenerateMode() == Project.GenerateMode.ALL ? tables : tables.stream()
                    .filter(item -> Stream.ofNullable(project.getConfig().getTables()).flatMap(List::stream).anyMatch(table -> Strings.equalsIgnoreCase(table, item.getTableName())))
                    .collect(Collectors.toList());
            // Columns are read only for the tables that are kept.
            for (final Table table : kept) {
                // "%" is the JDBC wildcard for every column name, and the columns are added to the
                // table's own list for later use by TableInfo.from.
                context.getColumns(table, "%", table.getColumns());
            }
            return kept;
        } catch (final SQLException e) {
            throw Lang.wrapThrow(e);
        }
    }

    public abstract File codeFolder(final Project project);

    public void genPom(final Project project, final File codeFolder) {
        // The pom template sees only the Maven settings as its context, while the yml and
        // startup-class templates see the whole project.
        final String pom = rend(this.pomTemplate(project), project.getMaven());
        Files.write(Files.createFileIfNoExists2(String.format("%s/pom.xml", codeFolder.getPath())), pom);
    }

    public void genYml(final Project project, final File codeFolder) {
        final String yml = rend(ymlTemplate(project), project);
        Files.write(Files.createFileIfNoExists2(String.format("%s/src/main/resources/application.yml", codeFolder.getPath())), yml);
    }

    /**
     * 生成启动类
     */
    public void genApplication(final Project project, final File codeFolder) {
        final String application = rend(applicationTemplate(project), project);
        // Package dots become folders, e.g. club.pritetro.demo with upperedName Demo gives
        // src/main/java/club/pritetro/demo/DemoApplication.java.
        Files.write(Files.createFileIfNoExists2(
                String.format("%s/src/main/java/%s/%sApplication.java", codeFolder.getPath(), project.getPackageName().replaceAll("\\.", "/"), project.getUpperedName())),
                application);
    }

    /**
     * Every table becomes a TableInfo once and is rendered with every define, so 3 tables and 4
     * defines give 12 renders.
     */
    public void genCrudFiles(final Project project, final List<Table> tables, final File codeFolder) {
        // templateDefines is asked again for each table, so file templates are re-read per table.
        // The project's own defines, if any, follow the generator's.
        tables.stream().map(table -> TableInfo.from(table, project)).forEach(table -> Stream.concat(templateDefines(project).stream(),
                Stream.ofNullable(project.getTemplateDefines()).flatMap(List::stream)).forEach(define -> genCrud(project, table, codeFolder, define)));

    }

    protected abstract Collection<TemplateDefine> templateDefines(final Project project);

    private void genCrud(final Project project, final TableInfo table, final File codeFolder, final TemplateDefine define) {
        // CRUD templates reach the data as context.project and context.table.
        final String content = rend(define.getTemplate(), NutMap.NEW().addv("project", project).addv("table", table));
        // A template that renders blank text writes no file for that table.
        if (Strings.isNotBlank(content)) {
            // E.g. package club.pritetro.demo, define package mapper, java name User and suffix
            // Mapper give src/main/java/club/pritetro/demo/mapper/UserMapper.java.
            Files.write(Files.createFileIfNoExists2(String.format("%s/src/main/java/%s/%s/%s%s.java", codeFolder.getPath(), project.getPackageName().replaceAll("\\.", "/"),
                    define.getPackage(), table.getJavaName(), define.getJavaNameSuffix())), content);
        }
    }

    protected abstract String applicationTemplate(Project project);

    protected abstract String ymlTemplate(Project project);

    protected abstract String pomTemplate(Project project);

    /**
     * The context object is the only binding, so templates name everything through context.
     */
    public String rend(final String templateString, final Object context) {
        final Template template = this.gt.getTemplate(templateString);
        template.binding("context", context);
        return template.render();
    }
}
