/*
 * Supplies the base generator's templates by reading files under a root that a subclass gives
 * through getTemplatePath. The pom, yml and startup-class templates are read by fixed relative
 * names. templateDefines builds one define per Type value, and each define rereads its file
 * whenever getTemplate is called. Output goes to a .temp folder named after the Maven artifactId.
 */
package club.pritetro.generator;

import club.pritetro.generator.config.Project;
import club.pritetro.generator.config.TemplateDefine;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.nutz.lang.Files;
import org.nutz.lang.Strings;

/**
 * 通过文件模板的方式生成代码，需要实现具体的模板路径的方法即可
 */
public abstract class FileTemplateBasedCodeGenerator extends AbstractCodeGenerator {

    /**
     * Each of these names is relative to getTemplatePath and is joined to it with "/".
     */
    public static final String POM_TEMPLATE_FILE_NAME = "pom.xml";
    public static final String YML_TEMPLATE_FILE_NAME = "src/main/resources/application.yml";
    public static final String APPLICATION_TEMPLATE_FILE_NAME = "src/main/java/Application.java";
    public static final String ENTITY_TEMPLATE_FILE_NAME = "src/main/java/entity/Entity.java";
    public static final String MAPPER_TEMPLATE_FILE_NAME = "src/main/java/mapper/Mapper.java";
    public static final String SERVICE_TEMPLATE_FILE_NAME = "src/main/java/service/Service.java";
    public static final String CONTROLLER_TEMPLATE_FILE_NAME = "src/main/java/controller/Controller.java";

    @Override
    public File codeFolder(final Project project) {
        // The folder is named after the artifactId, so a later run with the same artifactId writes
        // into the same folder, which gen clears first.
        return Files.createDirIfNoExists(String.format("~/.temp/%s", project.getMaven().getArtifactId()));
    }

    @Override
    public String pomTemplate(final Project project) {
        return this.readTemplateFromFile(FileTemplateBasedCodeGenerator.POM_TEMPLATE_FILE_NAME);
    }

    @Override
    public String ymlTemplate(final Project project) {
        return this.readTemplateFromFile(FileTemplateBasedCodeGenerator.YML_TEMPLATE_FILE_NAME);
    }

    @Override
    public String applicationTemplate(final Project project) {
        return this.readTemplateFromFile(FileTemplateBasedCodeGenerator.APPLICATION_TEMPLATE_FILE_NAME);
    }

    public String readTemplateFromFile(final String templateFileName) {
        return Files.read(String.format("%s/%s", this.getTemplatePath(), templateFileName));
    }

    @Override
    public List<TemplateDefine> templateDefines(final Project project) {
        // Gives four defines in Type order: entity, mapper, service, controller.
        return Arrays.stream(Type.values()).map(item -> item.toTemplateDefine(this.getTemplatePath())).collect(Collectors.toList());
    }

    public enum Type {
        ENTITY(FileTemplateBasedCodeGenerator.ENTITY_TEMPLATE_FILE_NAME, "entity"),
        MAPPER(FileTemplateBasedCodeGenerator.MAPPER_TEMPLATE_FILE_NAME, "mapper"),
        SERVICE(FileTemplateBasedCodeGenerator.SERVICE_TEMPLATE_FILE_NAME, "service"),
        CONTROLLER(FileTemplateBasedCodeGenerator.CONTROLLER_TEMPLATE_FILE_NAME, "controller");

        /**
         * Relative to the template root; codePath is both the sub-package name and the source of
         * the file-name suffix.
         */
        String templatePath;
        String codePath;
        Type(final String templatePath, final String codePath) {
            this.templatePath = templatePath;
            this.codePath = codePath;
        }

        public String getTemplatePath() {
            return this.templatePath;
        }

        public String getJavaName() {
            // Entity files get no suffix, so table User gives entity/User.java but
            // mapper/UserMapper.java and controller/UserController.java.
            return this == Type.ENTITY ? "" : Strings.upperFirst(this.getCodePath());
        }

        public String getCodePath() {
            return this.codePath;
        }

        /**
         * The parameter is the template root and shadows the field; getTemplate joins it to this
         * value's relative path.
         */
        public TemplateDefine toTemplateDefine(final String templatePath) {
            return new TemplateDefine() {
                @Override
                public String getTemplate() {
                    // Read on each call, and genCrudFiles asks for defines per table, so each file
                    // is read again for every table.
                    return Files.read(String.format("%s/%s", templatePath, Type.this.getTemplatePath()));
                }

                @Override
                public String getPackage() {
                    return Type.this.getCodePath();
                }

                @Override
                public String getJavaNameSuffix() {
                    return Type.this.getJavaName();
                }
            };
        }
    }

    /**
     * Root folder of the template files, without a trailing "/".
     */
    public abstract String getTemplatePath();
}
