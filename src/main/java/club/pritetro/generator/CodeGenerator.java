/*
 * Single entry point: generates a project and returns its output file.
 */
package club.pritetro.generator;

import club.pritetro.generator.config.Project;

import java.io.File;

/**
 * 代码生成的标准接口
 */
public interface CodeGenerator {

    File gen(final Project project);
}
