/*
 * Builds, during class initialization, a table of 147 public int arrays exposed as static fields,
 * filled entirely from literals with no computation. Each field is final and is assigned exactly
 * once in the single static block. The JVM runs that block before the first read of any of these
 * fields. Every non-empty array lists its values in strictly ascending order with no repeats, so
 * values starting 0x0101 always come before values starting 0x7f03. Five arrays are empty. The
 * same value often sits in several arrays at different positions, so a position has meaning only
 * within its own array.
 */
package app.content;

/**
 * Attribute id arrays for styleable resources, in the layout of a
 * generated R.styleable class.
 */
public final class StyleableAttrIds
{

	/**
	 * The final modifier fixes only which array each field refers to; the elements stay writable,
	 * and every reader shares the one instance, so a write into any of these arrays would be seen
	 * by all of them.
	 */
	public static final int[] attrSetLowerA;
	public static final int[] attrSetLowerB;
	public static final int[] attrSetLowerC;
	public static final int[] attrSetLowerD;
	public static final int[] attrSetLowerE;
	public static final int[] attrSetLowerF;
	public static final int[] attrSetLowerG;
	public static final int[] attrSetLowerH;
	public static final int[] attrSetLowerI;
	public static final int[] attrSetLowerJ;
	public static final int[] attrSetLowerK;
	public static final int[] attrSetLowerL;
	public static final int[] attrSetLowerM;
	public static final int[] attrSetLowerN;
	public static final int[] attrSetLowerO;
	public static final int[] attrSetLowerP;
	public static final int[] attrSetLowerQ;
	public static final int[] attrSetLowerR;
	public static final int[] attrSetLowerS;
	public static final int[] attrSetLowerT;
	public static final int[] attrSetLowerU;
	public static final int[] attrSetLowerV;
	public static final int[] attrSetLowerW;
	public static final int[] attrSetLowerX;
	public static final int[] attrSetLowerY;
	public static final int[] attrSetLowerZ;
	public static final int[] attrSetUpperA;
	public static final int[] attrSetUpperB;
	public static final int[] attrSetUpperC;
	public static final int[] attrSetUpperD;
	public static final int[] attrSetUpperE;
	public static final int[] attrSetUpperF;
	public static final int[] attrSetUpperG;
	public static final int[] attrSetUpperH;
	public static final int[] attrSetUpperI;
	public static final int[] attrSetUpperJ;
	public static final int[] attrSetUpperK;
	public static final int[] attrSetUpperL;
	public static final int[] attrSetUpperM;
	public static final int[] attrSetUpperN;
	public static final int[] attrSetUpperO;
	public static final int[] attrSetUpperP;
	public static final int[] attrSetUpperQ;
	public static final int[] attrSetUpperR;
	public static final int[] attrSetUpperS;
	public static final int[] attrSetUpperT;
	public static final int[] attrSetUpperU;
	public static final int[] attrSetUpperV;
	public static final int[] attrSetUpperW;
	public static final int[] attrSetUpperX;
	public static final int[] attrSetUpperY;
	public static final int[] attrSetUpperZ;
	public static final int[] attrSetLowerA0;
	public static final int[] attrSetLowerB0;
	public static final int[] attrSetLowerC0;
	public static final int[] attrSetLowerD0;
	public static final int[] attrSetLowerE0;
	public static final int[] attrSetLowerF0;
	public static final int[] attrSetLowerG0;
	public static final int[] attrSetLowerH0;
	public static final int[] attrSetLowerI0;
	public static final int[] attrSetLowerJ0;
	public static final int[] attrSetLowerK0;
	public static final int[] attrSetLowerL0;
	public static final int[] attrSetLowerM0;
	public static final int[] attrSetLowerN0;
	public static final int[] attrSetLowerO0;
	public static final int[] attrSetLowerP0;
	public static final int[] attrSetLowerQ0;
	public static final int[] attrSetLowerR0;
	public static final int[] attrSetLowerS0;
	public static final int[] attrSetLowerT0;
	public static final int[] attrSetLowerU0;
	public static final int[] attrSetLowerV0;
	public static final int[] attrSetLowerW0;
	public static final int[] attrSetLowerX0;
	public static final int[] attrSetLowerY0;
	public static final int[] attrSetLowerZ0;
	public static final int[] attrSetUpperA0;
	public static final int[] attrSetUpperB0;
	public static final int[] attrSetUpperC0;
	public static final int[] attrSetUpperD0;
	public static final int[] attrSetUpperE0;
	public static final int[] attrSetUpperF0;
	public static final int[] attrSetUpperG0;
	public static final int[] attrSetUpperH0;
	public static final int[] attrSetUpperI0;
	public static final int[] attrSetUpperJ0;
	public static final int[] attrSetUpperK0;
	public static final int[] attrSetUpperL0;
	public static final int[] attrSetUpperM0;
	public static final int[] attrSetUpperN0;
	public static final int[] attrSetUpperO0;
	public static final int[] attrSetUpperP0;
	public static final int[] attrSetUpperQ0;
	public static final int[] attrSetUpperR0;
	public static final int[] attrSetUpperS0;
	public static final int[] attrSetUpperT0;
	public static final int[] attrSetUpperU0;
	public static final int[] attrSetUpperV0;
	public static final int[] attrSetUpperW0;
	public static final int[] attrSetUpperX0;
	public static final int[] attrSetUpperY0;
	public static final int[] attrSetUpperZ0;
	public static final int[] attrSetLowerA1;
	public static final int[] attrSetLowerB1;
	public static final int[] attrSetLowerC1;
	public static final int[] attrSetLowerD1;
	public static final int[] attrSetLowerE1;
	public static final int[] attrSetLowerF1;
	public static final int[] attrSetLowerG1;
	public static final int[] attrSetLowerH1;
	public static final int[] attrSetLowerI1;
	public static final int[] attrSetLowerJ1;
	public static final int[] attrSetLowerK1;
	public static final int[] attrSetLowerL1;
	public static final int[] attrSetLowerM1;
	public static final int[] attrSetLowerN1;
	public static final int[] attrSetLowerO1;
	public static final int[] attrSetLowerP1;
	public static final int[] attrSetLowerQ1;
	public static final int[] attrSetLowerR1;
	public static final int[] attrSetLowerS1;
	public static final int[] attrSetLowerT1;
	public static final int[] attrSetLowerU1;
	public static final int[] attrSetLowerV1;
	public static final int[] attrSetLowerW1;
	public static final int[] attrSetLowerX1;
	public static final int[] attrSetLowerY1;
	public static final int[] attrSetLowerZ1;
	public static final int[] attrSetUpperA1;
	public static final int[] attrSetUpperB1;
	public static final int[] attrSetUpperC1;
	public static final int[] attrSetUpperD1;
	public static final int[] attrSetUpperE1;
	public static final int[] attrSetUpperF1;
	public static final int[] attrSetUpperG1;
	public static final int[] attrSetUpperH1;
	public static final int[] attrSetUpperI1;
	public static final int[] attrSetUpperJ1;
	public static final int[] attrSetUpperK1;
	public static final int[] attrSetUpperL1;
	public static final int[] attrSetUpperM1;
	public static final int[] attrSetUpperN1;
	public static final int[] attrSetUpperO1;
	public static final int[] attrSetUpperP1;
	/**
	 * Adding or removing a declaration requires adding or removing its assignment in the static
	 * block too, because a static final field left unassigned, or assigned twice, does not
	 * compile.
	 */
	public static final int[] attrSetUpperQ1;

	/**
	 * Assignments run top to bottom in one pass, and no array is built from another, so the order
	 * of assignments here does not change any resulting value.
	 */
	static
	{
		// 29 values, all in the 0x7f03 range. The six consecutive values 0x7f0300fc to 0x7f030101
		// at indices 3 to 8 reappear as one run in attrSetUpperH1 at indices 5 to 10, so a shared
		// value does not keep its index across arrays.
		attrSetLowerA = new int[]
		{
		0x7f030042,
		0x7f03004a,
		0x7f03004b,
		0x7f0300fc,
		0x7f0300fd,
		0x7f0300fe,
		0x7f0300ff,
		0x7f030100,
		0x7f030101,
		0x7f030127,
		0x7f030137,
		0x7f030138,
		0x7f030157,
		0x7f0301c1,
		0x7f0301c8,
		0x7f0301ce,
		0x7f0301cf,
		0x7f0301d3,
		0x7f0301e0,
		0x7f0301f5,
		0x7f030268,
		0x7f0302c6,
		0x7f0302f8,
		0x7f030303,
		0x7f030304,
		0x7f03036a,
		0x7f03036e,
		0x7f0303df,
		0x7f0303ec,
		};
		
		// Single entry, so 0 is its only valid index. The same value 0x010100b3 is also at index 0
		// of attrSetUpperR, attrSetLowerU0 and attrSetLowerA1.
		attrSetLowerB = new int[]
	    {
		0x010100b3,
	    };
		
		// Single entry 0x0101013f, which is also at index 0 of attrSetUpperB.
		attrSetLowerC = new int[]
		{
		0x0101013f,
		};
		
		// A zero-length array rather than null: loops over it run no iterations and its length is
		// 0, while reading index 0 throws ArrayIndexOutOfBoundsException. Each empty literal
		// allocates its own object, so the empty arrays in this class are never == to one another.
		attrSetLowerD = new int[]{};

		// Six values. Five of them also occur in attrSetLowerA; the exception is 0x7f0300bf at
		// index 2.
		attrSetLowerE = new int[]
		{
		0x7f030042,
		0x7f03004a,
		0x7f0300bf,
		0x7f0301c1,
		0x7f03036e,
		0x7f0303ec,
		};

		attrSetLowerF = new int[]
		{
		0x7f03016d,
		0x7f0301e6,
		};
		
		attrSetLowerG = new int[]
		{
		0x7f030028,
		0x7f030029,
		0x7f03002a,
		};
		
		// Eight entries: one 0x0101 value at index 0, then seven 0x7f03 values at indices 1 to 7.
		attrSetLowerH = new int[]
		{
		0x010100f2,
		0x7f03007d,
		0x7f03007e,
		0x7f03025d,
		0x7f03025e,
		0x7f0302c1,
		0x7f030340,
		0x7f030344,
		};
		
		// Six 0x0101 values, identical in content and order to attrSetLowerW1. The two are
		// separate arrays, so Arrays.equals reports them equal but == does not.
		attrSetLowerI = new int[]
		{
		0x0101011c,
		0x01010194,
		0x01010195,
		0x01010196,
		0x0101030c,
		0x0101030d,
		};

		// Index 1 holds 0x01010199, which is also index 0 of attrSetLowerK and the sole entry of
		// attrSetLowerX1.
		attrSetLowerJ = new int[]
		{
		0x010100d0,
		0x01010199,
		};

		// Four 0x0101 values; the last three are consecutive, 0x01010449 to 0x0101044b.
		attrSetLowerK = new int[]
		{
		0x01010199,
		0x01010449,
		0x0101044a,
		0x0101044b,
		};
		
		// Three 0x0101 values at indices 0 to 2 and five 0x7f03 values at indices 3 to 7, for a
		// length of 8.
		attrSetLowerL = new int[]
		{
		0x010100d4,
		0x0101048f,
		0x01010540,
		0x7f030157,
		0x7f03016e,
		0x7f030253,
		0x7f030254,
		0x7f030360,
		};

		// Four values with a gap: 0x7f03035c, which would fall between indices 1 and 2, is absent
		// here but appears in attrSetUpperF0.
		attrSetLowerM = new int[]
		{
		0x7f03035a,
		0x7f03035b,
		0x7f03035d,
		0x7f03035e,
		};
		
		// Three consecutive values, 0x7f030250 to 0x7f030252, at indices 0 to 2.
		attrSetLowerN = new int[]
		{
		0x7f030250,
		0x7f030251,
		0x7f030252,
		};
		
		// Another zero-length array, behaving like attrSetLowerD.
		attrSetLowerO = new int[]{};
		
		attrSetLowerP = new int[]
		{
		0x01010119,
		0x7f030351,
		0x7f0303dd,
		0x7f0303de,
		};
		
		// Four entries; 0x01010142 at index 0 is also at index 2 of attrSetLowerZ1.
		attrSetLowerQ = new int[]
		{
		0x01010142,
		0x7f0303d9,
		0x7f0303da,
		0x7f0303db,
		};
		
		// Seven values, all in the 0x0101 range, so no 0x7f03 value follows them.
		attrSetLowerR = new int[]
		{
		0x01010034,
		0x0101016d,
		0x0101016e,
		0x0101016f,
		0x01010170,
		0x01010392,
		0x01010393,
		};
		
		// 22 values. The last four values of attrSetUpperD1, at indices 12 to 15 there, appear
		// here at indices 16, 17, 20 and 21, with 0x7f03020f and 0x7f030256 in between.
		attrSetLowerS = new int[]
		{
		0x01010034,
		0x7f03003c,
		0x7f03003d,
		0x7f03003e,
		0x7f03003f,
		0x7f030040,
		0x7f030144,
		0x7f030145,
		0x7f030146,
		0x7f030147,
		0x7f030149,
		0x7f03014a,
		0x7f03014b,
		0x7f03014c,
		0x7f03015b,
		0x7f03018e,
		0x7f0301ad,
		0x7f0301b6,
		0x7f03020f,
		0x7f030256,
		0x7f030397,
		0x7f0303c8,
		};
	
		// The longest array, with 127 values: two 0x0101 values at indices 0 and 1, then 125
		// values in the 0x7f03 range starting at 0x7f030000. Its runs have gaps; for example,
		// 0x7f03000d is skipped between indices 14 and 15 and appears instead in attrSetUpperP0.
		attrSetLowerT = new int[]
		{
		0x01010057,
		0x010100ae,
		0x7f030000,
		0x7f030001,
		0x7f030002,
		0x7f030003,
		0x7f030004,
		0x7f030005,
		0x7f030006,
		0x7f030007,
		0x7f030008,
		0x7f030009,
		0x7f03000a,
		0x7f03000b,
		0x7f03000c,
		0x7f03000e,
		0x7f03000f,
		0x7f030010,
		0x7f030011,
		0x7f030012,
		0x7f030013,
		0x7f030014,
		0x7f030015,
		0x7f030016,
		0x7f030017,
		0x7f030018,
		0x7f030019,
		0x7f03001a,
		0x7f03001b,
		0x7f03001c,
		0x7f03001d,
		0x7f03001e,
		0x7f03001f,
		0x7f030020,
		0x7f030024,
		0x7f03002b,
		0x7f03002c,
		0x7f03002d,
		0x7f03002e,
		0x7f03003b,
		0x7f030064,
		0x7f030076,
		0x7f030077,
		0x7f030078,
		0x7f030079,
		0x7f03007a,
		0x7f030080,
		0x7f030081,
		0x7f030091,
		0x7f03009b,
		0x7f0300cc,
		0x7f0300cd,
		0x7f0300ce,
		0x7f0300d0,
		0x7f0300d1,
		0x7f0300d2,
		0x7f0300d3,
		0x7f0300e4,
		0x7f0300e6,
		0x7f0300f1,
		0x7f03010b,
		0x7f030134,
		0x7f030135,
		0x7f030136,
		0x7f03013a,
		0x7f03013f,
		0x7f030150,
		0x7f030151,
		0x7f030154,
		0x7f030155,
		0x7f030156,
		0x7f0301ce,
		0x7f0301de,
		0x7f030259,
		0x7f03025a,
		0x7f03025b,
		0x7f03025c,
		0x7f03025f,
		0x7f030260,
		0x7f030261,
		0x7f030262,
		0x7f030263,
		0x7f030264,
		0x7f030265,
		0x7f030266,
		0x7f030267,
		0x7f0302df,
		0x7f0302e0,
		0x7f0302e1,
		0x7f0302f7,
		0x7f0302f9,
		0x7f030308,
		0x7f03030a,
		0x7f03030b,
		0x7f03030c,
		0x7f03032d,
		0x7f03032e,
		0x7f03032f,
		0x7f030330,
		0x7f03034e,
		0x7f03034f,
		0x7f030375,
		0x7f0303ae,
		0x7f0303b0,
		0x7f0303b1,
		0x7f0303b2,
		0x7f0303b4,
		0x7f0303b5,
		0x7f0303b6,
		0x7f0303b7,
		0x7f0303bd,
		0x7f0303be,
		0x7f0303ee,
		0x7f0303ef,
		0x7f0303f1,
		0x7f0303f2,
		0x7f030411,
		0x7f03041a,
		0x7f03041b,
		0x7f03041c,
		0x7f03041d,
		0x7f03041e,
		0x7f03041f,
		0x7f030420,
		0x7f030421,
		0x7f030422,
		0x7f030423,
		};
		
		attrSetLowerU = new int[]
		{
		0x7f030043,
		0x7f03004e,
		0x7f03004f,
		0x7f030051,
		0x7f030052,
		0x7f030053,
		0x7f0301d0,
		0x7f0301d1,
		0x7f030298,
		0x7f0302cc,
		0x7f03040e,
		0x7f03040f,
		};
		
		// Nine entries: one 0x0101 value at index 0, then eight 0x7f03 values.
		attrSetLowerV = new int[]
		{
		0x01010139,
		0x7f0301c6,
		0x7f0301e1,
		0x7f0302a2,
		0x7f030339,
		0x7f03033b,
		0x7f0303fa,
		0x7f0303fd,
		0x7f0303ff,
		};
		
		// Twelve values. 0x7f03004c at index 0 also leads attrSetUpperY0, and the last three,
		// 0x7f0302d8, 0x7f0302da and 0x7f0302db, recur in attrSetLowerY and attrSetLowerJ0.
		attrSetLowerW = new int[]
		{
		0x7f03004c,
		0x7f030157,
		0x7f03017f,
		0x7f030180,
		0x7f030181,
		0x7f030182,
		0x7f030183,
		0x7f0301c9,
		0x7f0302c5,
		0x7f0302d8,
		0x7f0302da,
		0x7f0302db,
		};
		
		// Two entries; 0x01010140 at index 0 here is index 1 in attrSetUpperB.
		attrSetLowerX = new int[]
		{
		0x01010140,
		0x7f0301ef,
		};
		
		// 22 values. Indices 13 to 19 hold exactly the seven values of attrSetLowerJ0, so
		// 0x7f03026d is at index 13 here but index 0 there; a position taken from one of these
		// arrays cannot be used on the other.
		attrSetLowerY = new int[]
		{
		0x0101011f,
		0x01010120,
		0x01010440,
		0x7f03004c,
		0x7f03005a,
		0x7f03005b,
		0x7f03005c,
		0x7f03005d,
		0x7f03005e,
		0x7f030060,
		0x7f030061,
		0x7f030062,
		0x7f0301bc,
		0x7f03026d,
		0x7f03026e,
		0x7f03026f,
		0x7f0302d8,
		0x7f0302da,
		0x7f0302db,
		0x7f0302de,
		0x7f030333,
		0x7f030336,
		};
		
		attrSetLowerZ = new int[]
		{
		0x7f03002f,
		};
		
		attrSetUpperA = new int[]
		{
		0x7f030307,
		0x7f030338,
		};
		
		// Thirteen values. The last five lie inside the seven-value run that opens attrSetLowerO1,
		// which adds 0x7f030104 and 0x7f030107 between them.
		attrSetUpperB = new int[]
		{
		0x0101013f,
		0x01010140,
		0x7f030084,
		0x7f030085,
		0x7f030086,
		0x7f030088,
		0x7f030089,
		0x7f03008a,
		0x7f030102,
		0x7f030103,
		0x7f030105,
		0x7f030106,
		0x7f030108,
		};
		
		// Four values. 0x01010108 comes first because every 0x0101 value is numerically below
		// every 0x7f03 value.
		attrSetUpperC = new int[]
		{
		0x01010108,
		0x7f03008e,
		0x7f03008f,
		0x7f030090,
		};
		
		// 42 values: seven in the 0x0101 range at indices 0 to 6, then 35 in the 0x7f03 range at
		// indices 7 to 41.
		attrSetUpperD = new int[]
		{
		0x01010034,
		0x01010095,
		0x01010098,
		0x010100ab,
		0x0101011f,
		0x0101014f,
		0x010101e5,
		0x7f030094,
		0x7f030095,
		0x7f030099,
		0x7f03009a,
		0x7f03009c,
		0x7f03009d,
		0x7f03009e,
		0x7f0300a0,
		0x7f0300a1,
		0x7f0300a2,
		0x7f0300a3,
		0x7f0300a4,
		0x7f0300a5,
		0x7f0300a6,
		0x7f0300ab,
		0x7f0300ac,
		0x7f0300ad,
		0x7f0300af,
		0x7f0300b8,
		0x7f0300b9,
		0x7f0300ba,
		0x7f0300bb,
		0x7f0300bc,
		0x7f0300bd,
		0x7f0300be,
		0x7f030165,
		0x7f0301c7,
		0x7f0301d4,
		0x7f0301d8,
		0x7f030315,
		0x7f030333,
		0x7f030336,
		0x7f03033d,
		0x7f0303bf,
		0x7f0303ca,
		};
		
		// Seven values. 0x7f030331 and 0x7f030346 also appear in the three-entry attrSetUpperC0.
		attrSetUpperE = new int[]
		{
		0x7f030093,
		0x7f0300a7,
		0x7f0300a8,
		0x7f0300a9,
		0x7f030331,
		0x7f030345,
		0x7f030346,
		};
		
		// Three values; 0x7f0301e3, which would fall between the first two, is absent here and
		// appears in attrSetLowerV0.
		attrSetUpperF = new int[]
		{
		0x7f0301e2,
		0x7f0301e4,
		0x7f0301e5,
		};
		
		attrSetUpperG = new int[]
		{
		0x7f0300b4,
		0x7f0300b7,
		};
		
		// 0x7f03028c at index 1 is also the sole entry of attrSetLowerG1.
		attrSetUpperH = new int[]
		{
		0x7f0300b5,
		0x7f03028c,
		0x7f030332,
		};
		
		// 23 values. 0x7f0303df at index 18 also occurs in attrSetLowerA and attrSetUpperH1.
		attrSetUpperI = new int[]
		{
		0x7f0300c3,
		0x7f0300c4,
		0x7f0300c5,
		0x7f030109,
		0x7f030170,
		0x7f030171,
		0x7f030172,
		0x7f030173,
		0x7f030174,
		0x7f030175,
		0x7f030176,
		0x7f030177,
		0x7f03017e,
		0x7f0301b8,
		0x7f03029b,
		0x7f030328,
		0x7f03032a,
		0x7f030361,
		0x7f0303df,
		0x7f0303e1,
		0x7f0303e2,
		0x7f0303e9,
		0x7f0303ed,
		};
		
		attrSetUpperJ = new int[]
		{
		0x7f030218,
		0x7f030219,
		};
		
		// Five entries: three 0x0101 values at indices 0 to 2, then two 0x7f03 values.
		attrSetUpperK = new int[]
		{
		0x010101a5,
		0x0101031f,
		0x01010647,
		0x7f030030,
		0x7f03020b,
		};
		
		attrSetUpperL = new int[]
		{
		0x01010107,
		0x7f03007b,
		0x7f030082,
		0x7f030083,
		};
		
		// 109 values: 27 in the 0x0101 range, then 82 in the 0x7f03 range. The long runs hide
		// single gaps: 0x7f0301a6 is skipped after 0x7f0301a5, and 0x7f030244 is skipped inside
		// 0x7f03021a to 0x7f03024c.
		attrSetUpperM = new int[]
		{
		0x010100c4,
		0x010100d0,
		0x010100dc,
		0x010100f4,
		0x010100f5,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x0101011f,
		0x01010120,
		0x0101013f,
		0x01010140,
		0x0101031f,
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103b5,
		0x010103b6,
		0x010103fa,
		0x01010440,
		0x7f030033,
		0x7f030055,
		0x7f030056,
		0x7f030057,
		0x7f03008d,
		0x7f0300f8,
		0x7f030143,
		0x7f030199,
		0x7f03019a,
		0x7f03019b,
		0x7f03019c,
		0x7f03019d,
		0x7f03019e,
		0x7f03019f,
		0x7f0301a0,
		0x7f0301a1,
		0x7f0301a2,
		0x7f0301a3,
		0x7f0301a4,
		0x7f0301a5,
		0x7f0301a7,
		0x7f0301a8,
		0x7f0301a9,
		0x7f0301aa,
		0x7f0301ab,
		0x7f03021a,
		0x7f03021b,
		0x7f03021c,
		0x7f03021d,
		0x7f03021e,
		0x7f03021f,
		0x7f030220,
		0x7f030221,
		0x7f030222,
		0x7f030223,
		0x7f030224,
		0x7f030225,
		0x7f030226,
		0x7f030227,
		0x7f030228,
		0x7f030229,
		0x7f03022a,
		0x7f03022b,
		0x7f03022c,
		0x7f03022d,
		0x7f03022e,
		0x7f03022f,
		0x7f030230,
		0x7f030231,
		0x7f030232,
		0x7f030233,
		0x7f030234,
		0x7f030235,
		0x7f030236,
		0x7f030237,
		0x7f030238,
		0x7f030239,
		0x7f03023a,
		0x7f03023b,
		0x7f03023c,
		0x7f03023d,
		0x7f03023e,
		0x7f03023f,
		0x7f030240,
		0x7f030241,
		0x7f030242,
		0x7f030243,
		0x7f030245,
		0x7f030246,
		0x7f030247,
		0x7f030248,
		0x7f030249,
		0x7f03024a,
		0x7f03024b,
		0x7f03024c,
		0x7f0302bb,
		0x7f0302bc,
		0x7f0302e7,
		0x7f0302ef,
		0x7f030403,
		0x7f030405,
		0x7f030412,
		};
		
		// 90 values. It shares long runs with attrSetUpperM but differs in both ranges; for
		// example, 0x010100d5 to 0x010100d9 and the final 0x7f03024f appear here and not there.
		attrSetUpperN = new int[]
		{
		0x010100c4,
		0x010100d5,
		0x010100d6,
		0x010100d7,
		0x010100d8,
		0x010100d9,
		0x010100dc,
		0x0101011f,
		0x01010120,
		0x0101013f,
		0x01010140,
		0x010103b3,
		0x010103b4,
		0x01010440,
		0x7f030055,
		0x7f030056,
		0x7f030057,
		0x7f03008d,
		0x7f0300f5,
		0x7f0300f8,
		0x7f030199,
		0x7f03019a,
		0x7f03019b,
		0x7f03019c,
		0x7f03019d,
		0x7f03019e,
		0x7f03019f,
		0x7f0301a0,
		0x7f0301a1,
		0x7f0301a2,
		0x7f0301a3,
		0x7f0301a4,
		0x7f0301a5,
		0x7f0301a7,
		0x7f0301a8,
		0x7f0301a9,
		0x7f0301aa,
		0x7f0301ab,
		0x7f030212,
		0x7f03021a,
		0x7f03021b,
		0x7f03021c,
		0x7f03021d,
		0x7f03021e,
		0x7f03021f,
		0x7f030220,
		0x7f030221,
		0x7f030222,
		0x7f030223,
		0x7f030224,
		0x7f030225,
		0x7f030226,
		0x7f030227,
		0x7f030228,
		0x7f030229,
		0x7f03022a,
		0x7f03022b,
		0x7f03022c,
		0x7f03022d,
		0x7f03022e,
		0x7f03022f,
		0x7f030230,
		0x7f030231,
		0x7f030232,
		0x7f030233,
		0x7f030234,
		0x7f030235,
		0x7f030236,
		0x7f030237,
		0x7f030238,
		0x7f030239,
		0x7f03023a,
		0x7f03023b,
		0x7f03023c,
		0x7f03023d,
		0x7f03023e,
		0x7f03023f,
		0x7f030240,
		0x7f030241,
		0x7f030242,
		0x7f030243,
		0x7f030245,
		0x7f030246,
		0x7f030247,
		0x7f030248,
		0x7f030249,
		0x7f03024a,
		0x7f03024b,
		0x7f03024c,
		0x7f03024f,
		};
		
		attrSetUpperO = new int[]
		{
		0x7f0300fa,
		0x7f0302f5,
		};
		
		// 111 values, almost those of attrSetUpperM. It adds 0x010101b5, 0x010101b6 and 0x7f030133
		// and lacks 0x7f030412, giving 109 + 3 − 1 = 111. The two extra values at indices 13 and
		// 14 shift everything after them, so 0x0101031f is index 13 in attrSetUpperM but index 15
		// here.
		attrSetUpperP = new int[]
		{
		0x010100c4,
		0x010100d0,
		0x010100dc,
		0x010100f4,
		0x010100f5,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x0101011f,
		0x01010120,
		0x0101013f,
		0x01010140,
		0x010101b5,
		0x010101b6,
		0x0101031f,
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103b5,
		0x010103b6,
		0x010103fa,
		0x01010440,
		0x7f030033,
		0x7f030055,
		0x7f030056,
		0x7f030057,
		0x7f03008d,
		0x7f0300f8,
		0x7f030133,
		0x7f030143,
		0x7f030199,
		0x7f03019a,
		0x7f03019b,
		0x7f03019c,
		0x7f03019d,
		0x7f03019e,
		0x7f03019f,
		0x7f0301a0,
		0x7f0301a1,
		0x7f0301a2,
		0x7f0301a3,
		0x7f0301a4,
		0x7f0301a5,
		0x7f0301a7,
		0x7f0301a8,
		0x7f0301a9,
		0x7f0301aa,
		0x7f0301ab,
		0x7f03021a,
		0x7f03021b,
		0x7f03021c,
		0x7f03021d,
		0x7f03021e,
		0x7f03021f,
		0x7f030220,
		0x7f030221,
		0x7f030222,
		0x7f030223,
		0x7f030224,
		0x7f030225,
		0x7f030226,
		0x7f030227,
		0x7f030228,
		0x7f030229,
		0x7f03022a,
		0x7f03022b,
		0x7f03022c,
		0x7f03022d,
		0x7f03022e,
		0x7f03022f,
		0x7f030230,
		0x7f030231,
		0x7f030232,
		0x7f030233,
		0x7f030234,
		0x7f030235,
		0x7f030236,
		0x7f030237,
		0x7f030238,
		0x7f030239,
		0x7f03023a,
		0x7f03023b,
		0x7f03023c,
		0x7f03023d,
		0x7f03023e,
		0x7f03023f,
		0x7f030240,
		0x7f030241,
		0x7f030242,
		0x7f030243,
		0x7f030245,
		0x7f030246,
		0x7f030247,
		0x7f030248,
		0x7f030249,
		0x7f03024a,
		0x7f03024b,
		0x7f03024c,
		0x7f0302bb,
		0x7f0302bc,
		0x7f0302e7,
		0x7f0302ef,
		0x7f030403,
		0x7f030405,
		};
		
		attrSetUpperQ = new int[]
		{
		0x7f03020a,
		0x7f03035f,
		};
		
		// Seven entries. 0x7f030244 at index 4 is the value missing from the long runs of
		// attrSetUpperM, attrSetUpperN and attrSetUpperP.
		attrSetUpperR = new int[]
		{
		0x010100b3,
		0x7f030215,
		0x7f030216,
		0x7f030217,
		0x7f030244,
		0x7f03024d,
		0x7f03024e,
		};
		
		// Nine values. 0x7f030127, which would fall between indices 6 and 7, is absent here and
		// appears in attrSetLowerA.
		attrSetUpperS = new int[]
		{
		0x7f03003a,
		0x7f030121,
		0x7f030122,
		0x7f030123,
		0x7f030124,
		0x7f030125,
		0x7f030126,
		0x7f030128,
		0x7f030129,
		};
		
		attrSetUpperT = new int[]
		{
		0x7f030038,
		0x7f030039,
		0x7f030054,
		0x7f0300cb,
		0x7f030148,
		0x7f0301bb,
		0x7f03034d,
		0x7f0303cd,
		};
		
		// Single entry 0x7f030157. This value recurs in many arrays, including attrSetLowerA,
		// attrSetLowerW, attrSetUpperX and attrSetLowerT1.
		attrSetUpperU = new int[]
		{
		0x7f030157,
		};
		
		attrSetUpperV = new int[]
		{
		0x7f0300c2,
		0x7f030157,
		0x7f030178,
		0x7f0301c7,
		0x7f03033d,
		0x7f030341,
		};
		
		// Two values; attrSetUpperY holds only the first of them.
		attrSetUpperW = new int[]
		{
		0x7f030058,
		0x7f030059,
		};
		
		// 17 values. 0x0101000e at index 0 also leads attrSetUpperO0, attrSetLowerR1 and
		// attrSetUpperF1, and it is index 1 of attrSetUpperP0.
		attrSetUpperX = new int[]
		{
		0x0101000e,
		0x7f03004c,
		0x7f03004d,
		0x7f030063,
		0x7f030157,
		0x7f030165,
		0x7f030184,
		0x7f030185,
		0x7f0301c7,
		0x7f0301d2,
		0x7f03029a,
		0x7f0302ff,
		0x7f030315,
		0x7f030333,
		0x7f030336,
		0x7f03033d,
		0x7f03040b,
		};
		
		attrSetUpperY = new int[]
		{
		0x7f030058,
		};
		
		attrSetUpperZ = new int[]
		{
		0x7f030200,
		0x7f030257,
		};
		
		// Seven consecutive values, 0x7f0301ae to 0x7f0301b4. The next value, 0x7f0301b5, is in
		// attrSetLowerB0 instead.
		attrSetLowerA0 = new int[]
		{
		0x7f0301ae,
		0x7f0301af,
		0x7f0301b0,
		0x7f0301b1,
		0x7f0301b2,
		0x7f0301b3,
		0x7f0301b4,
		};
		
		// Ten values: five in the 0x0101 range at indices 0 to 4 and five in the 0x7f03 range at
		// indices 5 to 9.
		attrSetLowerB0 = new int[]
		{
		0x01010532,
		0x01010533,
		0x0101053f,
		0x0101056f,
		0x01010570,
		0x7f0301ac,
		0x7f0301b5,
		0x7f0301b6,
		0x7f0301b7,
		0x7f03040a,
		};
		
		attrSetLowerC0 = new int[]
		{
		0x01010109,
		0x01010200,
		0x7f0301b9,
		};
		
		// Three values. attrSetLowerE0 drops the middle one, so 0x010100d1 is index 2 here but
		// index 1 there.
		attrSetLowerD0 = new int[]
		{
		0x01010003,
		0x010100d0,
		0x010100d1,
		};
		
		attrSetLowerE0 = new int[]
		{
		0x01010003,
		0x010100d1,
		};

		// 29 values. attrSetLowerQ1 replaces the first entry 0x7f030026 with 0x7f030025 and
		// 0x7f030027 and keeps the other 28, so each of those sits one index later there; for
		// example, 0x7f030044 is index 1 here and index 2 there.
		attrSetLowerF0 = new int[]
		{
		0x7f030026,
		0x7f030044,
		0x7f030186,
		0x7f030187,
		0x7f030188,
		0x7f0302d6,
		0x7f0302f0,
		0x7f0302f1,
		0x7f0302fe,
		0x7f030300,
		0x7f030301,
		0x7f030302,
		0x7f030312,
		0x7f030313,
		0x7f030317,
		0x7f030318,
		0x7f030319,
		0x7f03031a,
		0x7f03031b,
		0x7f03031d,
		0x7f03031e,
		0x7f03031f,
		0x7f030320,
		0x7f030321,
		0x7f030322,
		0x7f030323,
		0x7f030324,
		0x7f030325,
		0x7f030410,
		};
		
		// Twelve values, all in the 0x0101 range.
		attrSetLowerG0 = new int[]
		{
		0x0101019d,
		0x0101019e,
		0x010101a1,
		0x010101a2,
		0x010101a3,
		0x010101a4,
		0x01010201,
		0x0101020b,
		0x01010510,
		0x01010511,
		0x01010512,
		0x01010513,
		};
		
		// 0x010101a5 at index 0 is also index 0 of attrSetUpperK.
		attrSetLowerH0 = new int[]
		{
		0x010101a5,
		0x01010514,
		};
		
		attrSetLowerI0 = new int[]
		{
		0x7f030032,
		0x7f030075,
		0x7f03010a,
		0x7f03011e,
		0x7f0302d5,
		0x7f030316,
		0x7f03031c,
		0x7f030326,
		0x7f030414,
		};
		
		attrSetLowerJ0 = new int[]
		{
		0x7f03026d,
		0x7f03026e,
		0x7f03026f,
		0x7f0302d8,
		0x7f0302da,
		0x7f0302db,
		0x7f0302de,
		};
		
		// 18 values: twelve 0x0101 values, then six 0x7f03 values. attrSetUpperJ1 holds indices 1
		// to 11 of this array unchanged and omits 0x0101031f at index 0.
		attrSetLowerK0 = new int[]
		{
		0x0101031f,
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f030120,
		0x7f0301ba,
		0x7f0302bb,
		0x7f0302bd,
		0x7f030403,
		0x7f030405,
		};
		
		// 20 values. Compared with attrSetLowerK0, it lacks 0x01010320 and 0x01010321 and adds
		// 0x7f030416 to 0x7f030419 at the end.
		attrSetLowerL0 = new int[]
		{
		0x0101031f,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f030120,
		0x7f0301ba,
		0x7f0302bb,
		0x7f0302bd,
		0x7f030403,
		0x7f030405,
		0x7f030416,
		0x7f030417,
		0x7f030418,
		0x7f030419,
		};

		// The first of three consecutive zero-length arrays; each is a separate object.
		attrSetLowerM0 = new int[]{};
		
		attrSetLowerN0 = new int[]{};
		
		attrSetLowerO0 = new int[]{};
		
		attrSetLowerP0 = new int[]
		{
		0x7f030120,
		0x7f030143,
		0x7f0301ba,
		0x7f030208,
		0x7f0302bd,
		0x7f0302e7,
		0x7f0302ea,
		0x7f0302eb,
		0x7f0302ec,
		0x7f0302ed,
		0x7f030347,
		0x7f030403,
		};
		
		// 20 values. The first 16 match attrSetLowerL0 index for index, and only the last four
		// differ: 0x7f030415 to 0x7f030418 here against 0x7f030416 to 0x7f030419 there.
		attrSetLowerQ0 = new int[]
		{
		0x0101031f,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f030120,
		0x7f0301ba,
		0x7f0302bb,
		0x7f0302bd,
		0x7f030403,
		0x7f030405,
		0x7f030415,
		0x7f030416,
		0x7f030417,
		0x7f030418,
		};
		
		attrSetLowerR0 = new int[]
		{
		0x7f0301ba,
		0x7f0302bd,
		0x7f0302be,
		0x7f0302bf,
		0x7f0302ce,
		0x7f0302d0,
		0x7f0302d1,
		0x7f030407,
		0x7f030408,
		0x7f030409,
		};
		
		// 67 values. Inside the run 0x7f03021a to 0x7f03024c, it skips 0x7f030239 as well as
		// 0x7f030244, so from there on its indices drift further from those of attrSetUpperM.
		attrSetLowerS0 = new int[]
		{
		0x010100c4,
		0x010100f4,
		0x010100f5,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x010103b5,
		0x010103b6,
		0x7f030055,
		0x7f030056,
		0x7f030057,
		0x7f03008d,
		0x7f0300f8,
		0x7f03021a,
		0x7f03021b,
		0x7f03021c,
		0x7f03021d,
		0x7f03021e,
		0x7f03021f,
		0x7f030220,
		0x7f030221,
		0x7f030222,
		0x7f030223,
		0x7f030224,
		0x7f030225,
		0x7f030226,
		0x7f030227,
		0x7f030228,
		0x7f030229,
		0x7f03022a,
		0x7f03022b,
		0x7f03022c,
		0x7f03022d,
		0x7f03022e,
		0x7f03022f,
		0x7f030230,
		0x7f030231,
		0x7f030232,
		0x7f030233,
		0x7f030234,
		0x7f030235,
		0x7f030236,
		0x7f030237,
		0x7f030238,
		0x7f03023a,
		0x7f03023b,
		0x7f03023c,
		0x7f03023d,
		0x7f03023e,
		0x7f03023f,
		0x7f030240,
		0x7f030241,
		0x7f030242,
		0x7f030243,
		0x7f030245,
		0x7f030246,
		0x7f030247,
		0x7f030248,
		0x7f030249,
		0x7f03024a,
		0x7f03024b,
		0x7f03024c,
		0x7f030299,
		0x7f03029d,
		0x7f0302a1,
		0x7f0302a5,
		};
		
		attrSetLowerT0 = new int[]
		{
		0x010100af,
		0x010100c4,
		0x01010126,
		0x01010127,
		0x01010128,
		0x7f030138,
		0x7f03013d,
		0x7f03029e,
		0x7f03033c,
		};
		
		// Four values, all in the 0x0101 range, starting with 0x010100b3.
		attrSetLowerU0 = new int[]
		{
		0x010100b3,
		0x010100f4,
		0x010100f5,
		0x01010181,
		};
		
		attrSetLowerV0 = new int[]
		{
		0x7f0301df,
		0x7f0301e3,
		};
		
		attrSetLowerW0 = new int[]
		{
		0x010102ac,
		0x010102ad,
		};
		
		attrSetLowerX0 = new int[]
		{
		0x7f0300b0,
		0x7f0301dc,
		0x7f0301dd,
		};
		
		attrSetLowerY0 = new int[]
		{
		0x7f030045,
		0x7f030046,
		0x7f030047,
		0x7f030048,
		};	
		
		// Six consecutive values, 0x7f030270 to 0x7f030275, at indices 0 to 5.
		attrSetLowerZ0 = new int[]
		{
		0x7f030270,
		0x7f030271,
		0x7f030272,
		0x7f030273,
		0x7f030274,
		0x7f030275,
		};
		
		attrSetUpperA0 = new int[]
		{
		0x01010220,
		0x7f030342,
		0x7f030343,
		};
		
		// 21 values: six 0x0101 values, then fifteen 0x7f03 values. 0x010101b7 to 0x010101ba at
		// indices 1 to 4 here are indices 0 to 3 of attrSetUpperE0.
		attrSetUpperB0 = new int[]
		{
		0x010100d4,
		0x010101b7,
		0x010101b8,
		0x010101b9,
		0x010101ba,
		0x010101e5,
		0x7f03004c,
		0x7f03004d,
		0x7f030112,
		0x7f030157,
		0x7f0301d3,
		0x7f0301d5,
		0x7f0301d6,
		0x7f0301d7,
		0x7f0301d9,
		0x7f0301da,
		0x7f030315,
		0x7f030333,
		0x7f030336,
		0x7f030362,
		0x7f030363,
		};
		
		attrSetUpperC0 = new int[]
		{
		0x7f030092,
		0x7f030331,
		0x7f030346,
		};
		
		attrSetUpperD0 = new int[]
		{
		0x0101020d,
		0x7f03012a,
		0x7f03012b,
		0x7f03012c,
		0x7f03012d,
		0x7f0302cb,
		0x7f030309,
		0x7f030424,
		0x7f030425,
		0x7f030426,
		};
		
		attrSetUpperE0 = new int[]
		{
		0x010101b7,
		0x010101b8,
		0x010101b9,
		0x010101ba,
		0x7f0301ed,
		0x7f0301f9,
		0x7f0301fa,
		0x7f030201,
		0x7f030202,
		0x7f030206,
		};
		
		attrSetUpperF0 = new int[]
		{
		0x010101e5,
		0x7f030087,
		0x7f030094,
		0x7f030096,
		0x7f030097,
		0x7f030098,
		0x7f030099,
		0x7f030315,
		0x7f030333,
		0x7f030336,
		0x7f03035c,
		0x7f030362,
		0x7f030363,
		};
		
		// 0x7f03040c at index 2 here is index 1 of attrSetUpperI0 and index 0 of attrSetUpperA1.
		attrSetUpperG0 = new int[]
		{
		0x7f030082,
		0x7f03008c,
		0x7f03040c,
		};
		
		attrSetUpperH0 = new int[]
		{
		0x7f030139,
		0x7f03013b,
		0x7f03013c,
		0x7f03013e,
		0x7f030210,
		};
		
		attrSetUpperI0 = new int[]
		{
		0x7f030082,
		0x7f03040c,
		};
		
		// The pair 0x7f030333, 0x7f030336 that forms this array also appears adjacent in other
		// arrays, such as attrSetLowerY, attrSetUpperD and attrSetUpperF1.
		attrSetUpperJ0 = new int[]
		{
		0x7f030333,
		0x7f030336,
		};
		
		attrSetUpperK0 = new int[]
		{
		0x010104b6,
		0x0101057f,
		0x7f030256,
		};
		
		// Differs from attrSetUpperK0 only at index 0, which holds 0x01010034 here instead of
		// 0x010104b6.
		attrSetUpperL0 = new int[]
		{
		0x01010034,
		0x0101057f,
		0x7f030256,
		};
		
		attrSetUpperM0 = new int[]
		{
		0x7f0300b6,
		0x7f030209,
		};
		
		attrSetUpperN0 = new int[]
		{
		0x7f030269,
		0x7f03026b,
		0x7f0302c5,
		0x7f03036b,
		0x7f0303e0,
		};
		
		// Six 0x0101 values. All but 0x010101e0 also appear in attrSetUpperP0.
		attrSetUpperO0 = new int[]
		{
		0x0101000e,
		0x010100d0,
		0x01010194,
		0x010101de,
		0x010101df,
		0x010101e0,
		};
		
		// 23 values: thirteen in the 0x0101 range at indices 0 to 12, then ten in the 0x7f03 range
		// at indices 13 to 22.
		attrSetUpperP0 = new int[]
		{
		0x01010002,
		0x0101000e,
		0x010100d0,
		0x01010106,
		0x01010194,
		0x010101de,
		0x010101df,
		0x010101e1,
		0x010101e2,
		0x010101e3,
		0x010101e4,
		0x010101e5,
		0x0101026f,
		0x7f03000d,
		0x7f030021,
		0x7f030023,
		0x7f030031,
		0x7f0300fb,
		0x7f0301d9,
		0x7f0301da,
		0x7f0302cd,
		0x7f03033a,
		0x7f0303f4,
		};
		
		attrSetUpperQ0 = new int[]
		{
		0x010100ae,
		0x0101012c,
		0x0101012d,
		0x0101012e,
		0x0101012f,
		0x01010130,
		0x01010131,
		0x7f0302fd,
		0x7f030364,
		};
		
		// Six consecutive values, 0x7f0302a6 to 0x7f0302ab.
		attrSetUpperR0 = new int[]
		{
		0x7f0302a6,
		0x7f0302a7,
		0x7f0302a8,
		0x7f0302a9,
		0x7f0302aa,
		0x7f0302ab,
		};
		
		attrSetUpperS0 = new int[]
		{
		0x7f030033,
		0x7f030143,
		0x7f0302ba,
		0x7f0302bc,
		0x7f0302e7,
		0x7f030403,
		};
		
		attrSetUpperT0 = new int[]
		{
		0x7f0302cf,
		0x7f0302d2,
		};
		
		attrSetUpperU0 = new int[]
		{
		0x7f030036,
		0x7f03011f,
		0x7f030212,
		0x7f0302ac,
		0x7f0302bb,
		0x7f03033e,
		};
		
		attrSetUpperV0 = new int[]
		{
		0x7f03012e,
		0x7f030213,
		};
		
		attrSetUpperW0 = new int[]
		{
		0x7f030394,
		0x7f030395,
		0x7f030396,
		};
		
		attrSetUpperX0 = new int[]
		{
		0x01010155,
		0x01010159,
		0x010101a5,
		0x7f03026c,
		0x7f030333,
		};
		
		attrSetUpperY0 = new int[]
		{
		0x7f03004c,
		0x7f030157,
		0x7f0301eb,
		0x7f0301ec,
		0x7f0301f1,
		0x7f0301f2,
		0x7f0301f6,
		0x7f0301f7,
		0x7f0301f8,
		0x7f030204,
		0x7f030205,
		0x7f030206,
		0x7f03020e,
		0x7f03029f,
		};
		
		attrSetUpperZ0 = new int[]
		{
		0x7f0301c0,
		0x7f0301f4,
		0x7f0302a0,
		0x7f0302d8,
		0x7f0302de,
		};
		
		// 35 values: four 0x0101 values at indices 0 to 3, then 31 values in the 0x7f03 range.
		attrSetLowerA1 = new int[]
		{
		0x010100b3,
		0x010100d4,
		0x010100dd,
		0x0101011f,
		0x7f030066,
		0x7f03013b,
		0x7f03013c,
		0x7f03014e,
		0x7f030157,
		0x7f0301c0,
		0x7f0301ec,
		0x7f0301ee,
		0x7f0301f0,
		0x7f0301f1,
		0x7f0301f2,
		0x7f0301f3,
		0x7f0301f8,
		0x7f0301f9,
		0x7f0301fa,
		0x7f0301fb,
		0x7f0301fc,
		0x7f0301fd,
		0x7f0301fe,
		0x7f0301ff,
		0x7f030203,
		0x7f030206,
		0x7f030207,
		0x7f03029f,
		0x7f030333,
		0x7f030336,
		0x7f030365,
		0x7f030366,
		0x7f030367,
		0x7f030368,
		0x7f0303f5,
		};
		
		attrSetLowerB1 = new int[]
		{
		0x7f0300b3,
		0x7f030393,
		};
		
		attrSetLowerC1 = new int[]
		{
		0x7f030140,
		0x7f030141,
		0x7f030142,
		0x7f030255,
		0x7f030295,
		0x7f03029c,
		0x7f0302c0,
		0x7f0302c9,
		0x7f0302d3,
		0x7f0303f6,
		0x7f0303f7,
		0x7f0303f8,
		};
		
		attrSetLowerD1 = new int[]
		{
		0x01010176,
		0x010102c9,
		0x7f0302d4,
		};
		
		attrSetLowerE1 = new int[]
		{
		0x7f030359,
		};
		
		attrSetLowerF1 = new int[]
		{
		0x010100dc,
		0x0101031f,
		0x7f030239,
		0x7f0302bb,
		0x7f030412,
		};
		
		attrSetLowerG1 = new int[]
		{
		0x7f03028c,
		};
		
		attrSetLowerH1 = new int[]
		{
		0x7f0302a3,
		0x7f03040d,
		};
		
		attrSetLowerI1 = new int[]
		{
		0x7f0302d7,
		0x7f0302dd,
		};
		
		attrSetLowerJ1 = new int[]
		{
		0x010100c4,
		0x010100eb,
		0x010100f1,
		0x7f030189,
		0x7f03018a,
		0x7f03018b,
		0x7f03018c,
		0x7f03018d,
		0x7f030214,
		0x7f030314,
		0x7f03034c,
		0x7f030352,
		};
		
		attrSetLowerK1 = new int[]
		{
		0x7f0301e7,
		};
		
		attrSetLowerL1 = new int[]
		{
		0x7f03005f,
		};
		
		// 17 values: four in the 0x0101 range, then thirteen in the 0x7f03 range.
		attrSetLowerM1 = new int[]
		{
		0x010100da,
		0x0101011f,
		0x01010220,
		0x01010264,
		0x7f0300b8,
		0x7f0300f4,
		0x7f03012f,
		0x7f0301bd,
		0x7f0301db,
		0x7f030211,
		0x7f030305,
		0x7f030306,
		0x7f03032b,
		0x7f03032c,
		0x7f030369,
		0x7f030372,
		0x7f030413,
		};
		
		// Ten values in two runs, 0x7f03010d to 0x7f030111 and 0x7f030113 to 0x7f030117.
		// 0x7f030112, between them, is in attrSetUpperB0.
		attrSetLowerN1 = new int[]
		{
		0x7f03010d,
		0x7f03010e,
		0x7f03010f,
		0x7f030110,
		0x7f030111,
		0x7f030113,
		0x7f030114,
		0x7f030115,
		0x7f030116,
		0x7f030117,
		};
		
		attrSetLowerO1 = new int[]
		{
		0x7f030102,
		0x7f030103,
		0x7f030104,
		0x7f030105,
		0x7f030106,
		0x7f030107,
		0x7f030108,
		0x7f030333,
		0x7f030336,
		0x7f030362,
		0x7f030363,
		};
		
		attrSetLowerP1 = new int[]
		{
		0x7f03007f,
		0x7f0300ea,
		0x7f030327,
		};
		
		attrSetLowerQ1 = new int[]
		{
		0x7f030025,
		0x7f030027,
		0x7f030044,
		0x7f030186,
		0x7f030187,
		0x7f030188,
		0x7f0302d6,
		0x7f0302f0,
		0x7f0302f1,
		0x7f0302fe,
		0x7f030300,
		0x7f030301,
		0x7f030302,
		0x7f030312,
		0x7f030313,
		0x7f030317,
		0x7f030318,
		0x7f030319,
		0x7f03031a,
		0x7f03031b,
		0x7f03031d,
		0x7f03031e,
		0x7f03031f,
		0x7f030320,
		0x7f030321,
		0x7f030322,
		0x7f030323,
		0x7f030324,
		0x7f030325,
		0x7f030410,
		};
		
		// 22 values: five in the 0x0101 range at indices 0 to 4, then seventeen in the 0x7f03
		// range.
		attrSetLowerR1 = new int[]
		{
		0x0101000e,
		0x01010024,
		0x01010146,
		0x010102de,
		0x010102df,
		0x7f0301be,
		0x7f0301bf,
		0x7f03020c,
		0x7f03020d,
		0x7f0303ce,
		0x7f0303cf,
		0x7f0303d0,
		0x7f0303d1,
		0x7f0303d2,
		0x7f0303d6,
		0x7f0303d7,
		0x7f0303d8,
		0x7f0303dc,
		0x7f0303fa,
		0x7f0303fb,
		0x7f0303fc,
		0x7f0303fe,
		};
		
		attrSetLowerS1 = new int[]
		{
		0x7f030349,
		0x7f03034a,
		0x7f03034b,
		};
		
		attrSetLowerT1 = new int[]
		{
		0x0101011f,
		0x7f030022,
		0x7f030034,
		0x7f030049,
		0x7f03004c,
		0x7f03004d,
		0x7f030157,
		0x7f030296,
		};
		
		attrSetLowerU1 = new int[]
		{
		0x010100b2,
		0x01010176,
		0x0101017b,
		0x01010262,
		0x7f0302f8,
		};
		
		attrSetLowerV1 = new int[]
		{
		0x010100d0,
		0x7f0300f9,
		};
		
		attrSetLowerW1 = new int[]
		{
		0x0101011c,
		0x01010194,
		0x01010195,
		0x01010196,
		0x0101030c,
		0x0101030d,
		};
		
		attrSetLowerX1 = new int[]
		{
		0x01010199,
		};
		
		attrSetLowerY1 = new int[]
		{
		0x7f030130,
		};
		
		// 14 values: three in the 0x0101 range, then eleven in the 0x7f03 range.
		attrSetLowerZ1 = new int[]
		{
		0x01010124,
		0x01010125,
		0x01010142,
		0x7f03033f,
		0x7f030350,
		0x7f030373,
		0x7f030374,
		0x7f030376,
		0x7f0303d3,
		0x7f0303d4,
		0x7f0303d5,
		0x7f0303f9,
		0x7f030400,
		0x7f030401,
		};
		
		attrSetUpperA1 = new int[]
		{
		0x7f03040c,
		};
		
		attrSetUpperB1 = new int[]
		{
		0x01010002,
		0x010100f2,
		0x0101014f,
		};
		
		// 26 values: the run 0x7f030377 to 0x7f03038c (22 values), then 0x7f03038e, then
		// 0x7f030390 to 0x7f030392. It skips 0x7f03038d and 0x7f03038f.
		attrSetUpperC1 = new int[]
		{
		0x7f030377,
		0x7f030378,
		0x7f030379,
		0x7f03037a,
		0x7f03037b,
		0x7f03037c,
		0x7f03037d,
		0x7f03037e,
		0x7f03037f,
		0x7f030380,
		0x7f030381,
		0x7f030382,
		0x7f030383,
		0x7f030384,
		0x7f030385,
		0x7f030386,
		0x7f030387,
		0x7f030388,
		0x7f030389,
		0x7f03038a,
		0x7f03038b,
		0x7f03038c,
		0x7f03038e,
		0x7f030390,
		0x7f030391,
		0x7f030392,
		};
		
		// 16 values: twelve in the 0x0101 range, then four in the 0x7f03 range.
		attrSetUpperD1 = new int[]
		{
		0x01010095,
		0x01010096,
		0x01010097,
		0x01010098,
		0x0101009a,
		0x0101009b,
		0x01010161,
		0x01010162,
		0x01010163,
		0x01010164,
		0x010103ac,
		0x01010585,
		0x7f0301ad,
		0x7f0301b6,
		0x7f030397,
		0x7f0303c8,
		};
		
		attrSetUpperE1 = new int[]
		{
		0x7f0303c3,
		};
		
		// 67 values: seven in the 0x0101 range at indices 0 to 6, then sixty in the 0x7f03 range.
		attrSetUpperF1 = new int[]
		{
		0x0101000e,
		0x0101009a,
		0x0101011f,
		0x0101013f,
		0x01010150,
		0x01010157,
		0x0101015a,
		0x7f03006a,
		0x7f03006b,
		0x7f03006c,
		0x7f03006d,
		0x7f03006e,
		0x7f03006f,
		0x7f030070,
		0x7f030071,
		0x7f030072,
		0x7f030073,
		0x7f030074,
		0x7f030118,
		0x7f030119,
		0x7f03011a,
		0x7f03011b,
		0x7f03011c,
		0x7f03011d,
		0x7f03015d,
		0x7f03015e,
		0x7f03015f,
		0x7f030160,
		0x7f030161,
		0x7f030162,
		0x7f030166,
		0x7f030167,
		0x7f030168,
		0x7f030169,
		0x7f03016a,
		0x7f03016b,
		0x7f03016c,
		0x7f03016f,
		0x7f0301c2,
		0x7f0301c3,
		0x7f0301c4,
		0x7f0301c5,
		0x7f0301ca,
		0x7f0301cb,
		0x7f0301cc,
		0x7f0301cd,
		0x7f0302e2,
		0x7f0302e3,
		0x7f0302e4,
		0x7f0302e5,
		0x7f0302e6,
		0x7f0302f2,
		0x7f0302f3,
		0x7f0302f4,
		0x7f0302fa,
		0x7f0302fb,
		0x7f0302fc,
		0x7f030333,
		0x7f030336,
		0x7f030354,
		0x7f030355,
		0x7f030356,
		0x7f030357,
		0x7f030358,
		0x7f03036f,
		0x7f030370,
		0x7f030371,
		};
		
		attrSetUpperG1 = new int[]
		{
		0x01010034,
		0x7f030163,
		0x7f030164,
		};
		
		// 30 values: two in the 0x0101 range at indices 0 and 1, then 28 in the 0x7f03 range.
		attrSetUpperH1 = new int[]
		{
		0x010100af,
		0x01010140,
		0x7f03007c,
		0x7f0300c0,
		0x7f0300c1,
		0x7f0300fc,
		0x7f0300fd,
		0x7f0300fe,
		0x7f0300ff,
		0x7f030100,
		0x7f030101,
		0x7f030268,
		0x7f03026a,
		0x7f030297,
		0x7f03029f,
		0x7f0302c3,
		0x7f0302c4,
		0x7f0302f8,
		0x7f03036a,
		0x7f03036c,
		0x7f03036d,
		0x7f0303df,
		0x7f0303e3,
		0x7f0303e4,
		0x7f0303e5,
		0x7f0303e6,
		0x7f0303e7,
		0x7f0303e8,
		0x7f0303ea,
		0x7f0303eb,
		};
		
		attrSetUpperI1 = new int[]
		{
		0x01010034,
		0x01010098,
		0x010100d5,
		0x010100f6,
		0x0101013f,
		0x01010140,
		0x0101014f,
		0x7f03004c,
		};
		
		// Eleven 0x0101 values: 0x01010320 to 0x01010328, then 0x010103fa and 0x01010440.
		attrSetUpperJ1 = new int[]
		{
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		};
		
		attrSetUpperK1 = new int[]
		{
		0x010100d0,
		0x7f030041,
		0x7f0300f6,
		0x7f0300f7,
		0x7f030152,
		0x7f030213,
		0x7f0302b8,
		0x7f0302e7,
		0x7f030353,
		0x7f030402,
		0x7f030404,
		};
		
		attrSetUpperL1 = new int[]
		{
		0x7f0300f9,
		0x7f03030e,
		0x7f03030f,
		0x7f030310,
		0x7f030311,
		};
		
		// 0x01010000 at index 0 is the smallest value in this class.
		attrSetUpperM1 = new int[]
		{
		0x01010000,
		0x010100da,
		0x7f0302d9,
		0x7f0302dc,
		0x7f0303cb,
		};
		
		attrSetUpperN1 = new int[]
		{
		0x010100d4,
		0x7f03004c,
		0x7f03004d,
		};
		
		// Single entry 0x010100c4, which is also index 0 of attrSetUpperM, attrSetUpperN,
		// attrSetUpperP, attrSetLowerS0 and attrSetLowerJ1.
		attrSetUpperO1 = new int[]
		{
		0x010100c4,
		};
		
		attrSetUpperP1 = new int[]
		{
		0x010100d0,
		0x010100f2,
		0x010100f3,
		};
		
		// The last assignment. When the block finishes, class initialization completes and all 147
		// fields hold their arrays.
		attrSetUpperQ1 = new int[]
		{
		0x7f0302c2,
		0x7f0302e9,
		0x7f0303c9,
		};

	}
}
