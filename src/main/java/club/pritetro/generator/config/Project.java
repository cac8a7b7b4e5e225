package club.pritetro.generator.config;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.nutz.lang.Strings;

/**
 * 项目
 **/
@Data
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class Project {

    /**
     * 生成代码 工程目录
     */
    private String home;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 库
     */
    private Database database;
    /**
     * MAVEN
     */
    private Maven maven;

    /**
     * 配置
     */
    @Builder.Default
    private Config config = Config.builder().build();

    /**
     * 模式
     */
    @Builder.Default
    private Mode mode = Mode.BOOT;
    /**
     * 类型
     */
    @Builder.Default
    private Type type = Type.NUTZ;
    /**
     * 生成模式
     */
    @Builder.Default
    private GenerateMode generateMode = GenerateMode.ALL;
    /**
     * 文件补充
     */
    private List<TemplateDefine> templateDefines;

    public String getPackagePath() {
        // Turns the dotted package name into a directory path, e.g. "club.pritetro.demo" becomes
        // "club/pritetro/demo". The package name must be set.
        return getPackageName().replace(".", "/");
    }

    public String getUpperedName() {
        // Hyphens become underscores before the hump conversion, so hyphenated and underscored
        // Maven names convert alike. Maven must be set.
        return Strings.line2Hump(getMaven().getName().replaceAll("-", "_"));
    }


    public enum Mode {

        /**
         * Spring Boot
         */
        BOOT,

        /**
         * Spring Cloud
         */
        CLOUD
    }

    public enum Type {

        /**
         * Mybatis
         */
        MYBATIS,

        /**
         * Nutz
         */
        NUTZ,

        /**
         * 自定义
         */
        CUSTOMER,
    }

    public enum GenerateMode {

        /**
         * 整套mvc
         */
        ALL,

        /**
         * 部分模式
         */
        PART,
    }
}
