/*
 * Lombok bean with a builder that holds the Maven coordinates and the project name of the
 * generated project.
 */
package club.pritetro.generator.config;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * MAVEN 坐标
 **/
@Data
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class Maven {

    private String groupId;

    private String artifactId;

    private String version;

    /**
     * 项目名，用于生成启动类与基础实体的类名
     */
    private String name;
}
