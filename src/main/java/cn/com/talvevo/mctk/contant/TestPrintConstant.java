/*
 * Holds mutable static long timing counters, each starting at zero.
 */
package cn.com.talvevo.mctk.contant;

public class TestPrintConstant {

	//算法执行时长
	static public long authGWServer_time=0;
	static public long genCertSignData_time=0;
	static public long askGWServer_time=0;
}
