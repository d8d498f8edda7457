/*
 * Draws a 5-row by 3-column PIN keypad whose ten digits sit in a random order, collects the tapped
 * digits into a string, and reports input through an OnKeyBoardClickListener. init shuffles the
 * digits once with getRandomNum. onSizeChanged builds the fifteen key rectangles, and onDraw
 * paints from those rectangles plus the current input count. onTouchEvent maps a release position
 * back to a key through getTouchRect. KEYVALUE and inputCount are the shared input state: digit
 * keys append to it, delete and cancel clear it, and confirm hands the string to onEnter and then
 * empties it. The rectangles are created only in onSizeChanged, so drawing and hit testing depend
 * on it having run first.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Key numbers used throughout are 1-based positions 1-15, row by row: 1 and 2 are the shared input
 * box, 3 is delete, 4-12 are the shuffled digits number[1]..number[9], 13 is cancel, 14 is digit
 * number[0] and 15 is confirm.
 */
public class KeyBoardCCB extends View implements IKeyBoard{
	/**按钮size**/
	private RectF[] keyRectFs;
	private RectF amountRectFs;
	private RectF textRectFs;
	private RectF[] keyIn; //已经输入了的数字size
	
	private OnKeyBoardClickListener mListener;
	/**
	 * Key number from getTouchRect for the last touch: -1 when idle (set by init and after each
	 * release), 0 when the touch hit no key.
	 */
	private int down;
	private int white,gray,black;
	/**按钮个数**/
	private int countBtn = 15;
	/**行数**/
	private int rows = 5;
	/**每行cell**/
	private int cell = 3;
	/**键值**/
	private String KEYVALUE = "";
	/**键盘布局数字**/
	private int[] number;
	/**按钮字符串**/
	private final String KEY_BACKSPACE = "<";
	private final String KEY_CLEAR = "C";
	private final String KEY_ENTER = "确认";
	private final String KEY_CANCEL = "取消";
	/**
	 * 控件宽度
	 */
	private float width;
	/**
	 * 控件高度
	 */
	private float height;
	/**
	 * 字符串size
	 */
	private int textSize;
	/**
	 * 提示文本字符串size
	 */
	private int textMsgSize;
	/**文字按钮字号相对数字的缩减量**/
	private int textSizeEX = 10;
	/**支持key长度**/
	private int keyLen = 6;
	/**del按钮Bitmap**/
	private final String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
	/**软件按键是否有声音**/
	private boolean isBeep = true;
	/**已经输入的数字量**/
	private int inputCount = 0;
	/**
	 * Decoded during field initialisation, before any constructor calls init: the hex text is
	 * converted to bytes with CommonConvert.hexStringToByte, and BitmapFactory turns those bytes
	 * into the image drawn on key 3.
	 */
	private byte[] delBuf  = CommonConvert.hexStringToByte(delBitmapHex); 
	private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);
	/**金额**/
	private String amount = "";
	/**TXT显示信息**/
	private String dispMsg = "";
	/**最小密码长度**/
	private int gmin = 0;
	/**最大密码长度**/
	private int gmax = 0;
	/**画笔**/
	private Paint p;
	/**上下文**/
	private Context gContext = null;
	/**是否显示密码框**/
	private boolean dispPwdBox = true;
	private boolean dispAmount = true;
	/**是否显示密码信息**/
	private boolean dispPwdInfo = true;
	
	
	public int getKeyLen() {
		return keyLen;
	}
	@Override
	public void setKeyLen(int keyLen) {
		this.keyLen = keyLen;
		//密码存储
		keyIn = new RectF[keyLen];
	}
	public String getDispMsg() {
		return dispMsg;
	}
	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	
	public boolean isDispAmount() {
		return dispAmount;
	}
	@Override
	public void setDispAmount(boolean dispAmount) {
		this.dispAmount = dispAmount;
	}
	public boolean isDispPwdInfo() {
		return dispPwdInfo;
	}
	public void setDispPwdInfo(boolean dispPwdInfo) {
		this.dispPwdInfo = dispPwdInfo;
	}
	public boolean isDispPwdBox() {
		return dispPwdBox;
	}
	@Override
	public void setDispPwdBox(boolean dispPwdBox) {
		this.dispPwdBox = dispPwdBox;
	}
	public String getAmount() {
		return amount;
	}
	@Override
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public boolean isBeep() {
		return isBeep;
	}
	public void setBeep(boolean isBeep) {
		this.isBeep = isBeep;
	}
	
	
	public KeyBoardCCB(Context context) {
		super(context);
		this.gContext = context;
		init();
	}
	public KeyBoardCCB(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gContext = context;
		init();
	}
	public KeyBoardCCB(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.gContext = context;
		init();
	}
	
	/**
	 * Static, so one setWidthHeight call fixes the measured size of every KeyBoardCCB instance in
	 * the process; when both values are 0, the normal measurement is kept.
	 */
	private static int BWScreenWidth;
	private static int BWScreenHeight;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// If either value is non-zero, both are applied, so setting only one gives the other
		// dimension 0.
		if(BWScreenWidth != 0 || BWScreenHeight != 0){
			setMeasuredDimension(BWScreenWidth, BWScreenHeight);
		}
	}
	
	/**
	 * Takes effect only at the next measure pass; it does not request a layout itself.
	 */
	public void setWidthHeight(int w, int h){
		KeyBoardCCB.BWScreenHeight = h;
		KeyBoardCCB.BWScreenWidth  = w;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width  = w;
		int l  = keyLen;
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;
		// Digit size is one tenth of the view height: h = 500 gives 50 px, and word keys use 50 -
		// textSizeEX = 40 px.
		textSize = h/10;
		for(int j = 0;j<countBtn;j++)
		{
			// 前两个位置合并为一个双倍宽度的显示框
			if((j==0) || (j==1)){
				// Indexes 0 and 1 get the same rectangle, spanning the first two columns of row 0
				// (x from 0 to 2*width/3, y from 0 to height/5), so keys 1 and 2 overlap as one
				// input box.
				keyRectFs[j] = new RectF((0%cell)*width/cell, (0/cell)*height/rows+0, (0%cell+1)*width/cell*2, (cell+0)/cell*height/rows+0);
			}
			else{
				// Integer division picks the cell: j%cell is the column, j/cell is the row, and
				// (cell+j)/cell equals row+1 for the bottom edge. With width 300, height 500 and j
				// = 7, this gives column 1 and row 2, so left 100, top 200, right 200, bottom 300.
				keyRectFs[j] = new RectF((j%cell)*width/cell, (j/cell)*height/rows+0, (j%cell+1)*width/cell, (cell+j)/cell*height/rows+0);
			}
		}
	}
	
	/**
	 * 初始化画笔、按钮区域、颜色与随机键盘布局
	 */
	private void init() {
		p = new Paint();
		p.setAntiAlias(true);
		p.setTypeface(Typeface.MONOSPACE);
		this.down = -1;// 设置初始无按下的按钮
		//按钮存储
		keyRectFs = new RectF[countBtn];
		//密码存储	
		keyIn = new RectF[keyLen];
		//按钮颜色初始
		this.white = Color.parseColor("#f8f7fa");
		this.gray = Color.parseColor("#939393");
		this.black = Color.parseColor("#000000");
		KEYVALUE = "";
		inputCount = 0;
		// The digit order is shuffled once here and stays fixed for the life of the view; clearing
		// or confirming input does not reshuffle it.
		number = getRandomNum();
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * 在需要重新绘制时调用该方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(white);
		String num;
		// j runs 1-15 as the key number while keyRectFs is 0-based, hence j-1. Key 1 gets only its
		// background and border; key 2, drawn later over the same rectangle, adds the text.
		for(int j = 1;j<=countBtn;j++)
		{
			if(j==15)
			{
				//绘制按钮背景
				p.setStyle(Paint.Style.FILL);			
				p.setColor(Color.parseColor("#2144f4"));
				canvas.drawRect(keyRectFs[j-1], p); // 绘制蓝色填充矩形
			}else{
				//绘制按钮背景
				p.setStyle(Paint.Style.FILL);			
				p.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyRectFs[j-1], p); // 绘制白色填充矩形
			}

			//绘制按钮矩形边框
			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.parseColor("#939393"));
			canvas.drawRect(keyRectFs[j-1], p); // 绘制灰色边框
			
			//绘制数字
			if(j==15){
				p.setColor(Color.parseColor("#ffffff"));
			}else{
				p.setColor(black);
			}
			// Keys 4-12 show number[1]..number[9] in row order; number[0] goes to key 14.
			if(j>3 && j<=12){
				num = number[j-3]+"";
				drawText(canvas, num, keyRectFs[j-1], textSize);
			}
			//抹掉按钮
			if(j==3)
			{
				//绘制删除图片
				drawBitmap(canvas,delBitmap, keyRectFs[j-1], textSize);
			}
			
			//取消按钮
			if(j==13)
			{
				num = KEY_CANCEL;
				drawText(canvas, num, keyRectFs[j-1], textSize-textSizeEX);
			}
			//数字0
			else if(j==14)
			{
				num = number[0]+"";
				drawText(canvas, num, keyRectFs[j-1], textSize);
			}
			//提交按钮
			else if(j==15)
			{
				num = KEY_ENTER;
				drawText(canvas, num, keyRectFs[j-1], textSize-textSizeEX);
			}
			//密码显示框
			else if(j==2)
			{
				// One asterisk per entered digit, so the digits themselves are never drawn; a
				// count of 0 shows the prompt text instead. The cap in onTouchEvent keeps
				// inputCount from passing keyLen.
				if(inputCount > 0 && inputCount <= keyLen){
					num = "";
					for(int i = 1;i<=inputCount;i++){
					num += "*";
					}
					drawText(canvas, num, keyRectFs[j-1], textSize-textSizeEX);
				}else{
					drawText(canvas, "\u8bf7\u8f93\u5165\u5bc6\u7801", keyRectFs[j-1], textSize-textSizeEX);
				}
			}
		}
	}
	
	/**
	 * 绘制字符串
	 * @param canvas
	 * @param text
	 * @param rf
	 * @param size
	 */
	private void drawText(Canvas canvas, String text, RectF rf, int size){
		p.setTextSize(size);
		p.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// Centres text vertically: baseline = top + (box height - font height)/2 - fm.top, where
		// fm.top is negative. For a box from 0 to 100 with fm.top -40 and fm.bottom 10, this gives
		// (100 - 50)/2 + 40 = 65.
		int top = (int)(rf.top+(rf.bottom-rf.top-fm.bottom+fm.top)/2.0F - fm.top);
		/**绘制字符串**/
		canvas.drawText(text, rf.centerX(), top, p);
	}
	/**
	 * 绘制图片
	 * @param canvas
	 * @param bitmap
	 * @param rf
	 * @param size
	 */
	private void drawBitmap(Canvas canvas,  Bitmap bitmap, RectF rf, int size){
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// Uses the paint's current text size, left by the previous drawText call, to find the same
		// baseline. The image is drawn with its bottom edge on that baseline and centred
		// horizontally.
		int top = (int)(rf.top+(rf.bottom-rf.top-fm.bottom+fm.top)/2.0F - fm.top);
		
		//绘制删除图片
		canvas.drawBitmap(bitmap,rf.centerX()-w/2, top-h, p);
	}
	/**
	 * 判断点击某个按钮  返回按钮序号1-15，未点中按钮返回0
	 * @param ex
	 * @param ey
	 * @return
	 */
	private int getTouchRect(float ex, float ey)
	{
		for(int i = 0; i < keyRectFs.length; i++)
		{
			// Comparisons are strict, so a point exactly on a key edge matches no key. Index 0 is
			// tested first, so a touch on the input box always returns 1, never 2.
			if (ex>keyRectFs[i].left && ey<keyRectFs[i].bottom && ex<keyRectFs[i].right && ey>keyRectFs[i].top)
				return i+1;
		}
		return 0;
	}
	
	/**
	 * 监听按键事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float ex = event.getX();
		float ey = event.getY();
		
		// On press, the result is only stored and the view invalidated; input is decided entirely
		// on ACTION_UP.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			down = getTouchRect(ex, ey);			
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {	
			// Recomputed from the release point, so a press started on one key and lifted on
			// another counts as the second key, and lifting outside all keys does nothing.
			down = getTouchRect(ex, ey);
			if (down != 0)
			{
				//播放按键音频
				if(isBeep){
					// The beep plays for any hit key, including the input box, whether or not a
					// listener is set.
					SystemApi.Beef_Api(0, 100);
				}	
					// Without a listener no input is recorded: KEYVALUE and inputCount change only
					// inside this block.
					if(null != this.mListener){
						//数字键
						if(down>3 && down <= 12){
							String key = number[down-3]+"";
							inputCount = inputCount+1;
							KEYVALUE = KEYVALUE + key;
							this.mListener.onKeyClick(inputCount);
						}
						
						//抹掉按钮
						else if(down == 3){
							inputCount = 0;
							KEYVALUE = "";
							this.mListener.onKeyClick(inputCount);
						}
						
						else if(down == 14)
						{
							String key = number[0]+"";
							inputCount = inputCount+1;
							KEYVALUE = KEYVALUE + key;
							this.mListener.onKeyClick(inputCount);
						}
						else if(down == 13)
						{
							inputCount = 0;
							KEYVALUE = "";
							this.mListener.onCancel();
						}
						// An append can push the count one past keyLen. With keyLen 6, a seventh
						// digit gives inputCount 7 and a 7-character KEYVALUE, which are cut back
						// to 6 here; onKeyClick has already received 7 by this point.
						if(inputCount>keyLen){//已输入超过最大长度
							inputCount = keyLen;
							KEYVALUE = KEYVALUE.substring(0, keyLen);//超过最大长度时，截取最大长度
						}
						// Called after every key hit, including the input box and confirm, so the
						// listener sees the capped string before onEnter.
						this.mListener.onKeyBoardClick(this, KEYVALUE);
						// Order matters here: inputCount and the amount are reset, then onEnter
						// gets the full string, and only afterwards is KEYVALUE emptied.
						if(down==15)   
						{
							inputCount = 0;
							release();
							this.mListener.onEnter(KEYVALUE);
							KEYVALUE = "";
						}
					}
			}
			down = -1;
			invalidate();
		}
		return true;
	}
	/**
	 * 主动回调，触发按键确认事件 
	 */
	@Override
	public void enter(){
		// Sends the current string without clearing it or inputCount, unlike the confirm key; a
		// listener must already be set through setOnKeyBoardListener.
		this.mListener.onEnter(KEYVALUE);
	}	
	/**
	 * 设置监听器
	 */
	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener listener){
		this.mListener = listener;
	}
	
	/**
	 * 随机获取0-9的不重复排列;
	 * 索引0的值显示在底行中间的按钮上
	 * @return
	 */
	private int[] getRandomNum() {
		// Builds a permutation of 0-9 by rejection sampling: each position keeps drawing until it
		// gets a value not already in temp.
		Random random = new SecureRandom();
		int[] temp = new int[10];
		boolean allowZero = true;// 数组默认值为0，0只能落位一次
		int link = 0;// 不重复标记
		for (int i = 0; i < 10; i++) {
			boolean retry = true;
			while (retry) {
				int tempInt = random.nextInt(10);
				// 首次抽到0时，当前位置保留默认值0
				if (tempInt == 0 && allowZero) {
					// Zero can never pass the duplicate check, because unfilled slots still hold
					// 0. The first drawn zero is therefore accepted by leaving the slot at its
					// default and ending the retry loop, and every later zero matches and is
					// redrawn.
					retry = false;
					allowZero = false;
				}
				// link ends as 1 only if no element of temp equals tempInt; the scan includes
				// unfilled zero slots, which non-zero values never match. If temp starts 3,0,...
				// and slot 2 draws 3, link becomes 0 and another value is drawn.
				for (int value : temp) {
					if (tempInt == value) {// 已存在则重新获取
						link = 0;
						break;
					}
					link = 1;
				}
				if (link != 0) {
					temp[i] = tempInt;
					break;
				}
			}
		}
		return temp;
	}
	
	/**
	 * 点击确认后，重置金额显示
	 */
	private void release(){
		// Runs before onEnter, so the listener sees dispAmount false and an empty amount during
		// that callback.
		dispAmount = false;
		amount = "";
	}

}
