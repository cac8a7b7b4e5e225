/*
 * Supplies an extra template with its package and Java name suffix.
 */
package club.pritetro.generator.config;

/**
 * 模板
 **/
public interface TemplateDefine {

    String getTemplate();

    String getPackage();

    String getJavaNameSuffix();

}
