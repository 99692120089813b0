package quareVio.namespace;

public final class R {
    public static final class array {
        public static final int shapes_array=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int Black=0x7f060002;
        public static final int Khaki3=0x7f060001;
        public static final int blue=0x7f060003;
        public static final int slategrey3=0x7f060000;
        public static final int white=0x7f060004;
        public static final int yellow=0x7f060005;
    }
    public static final class drawable {
        public static final int beam=0x7f020000;
        public static final int input_selected=0x7f020001;
        public static final int input_tab_icons=0x7f020002;
        public static final int input_unselected=0x7f020003;
        public static final int properties_selected=0x7f020004;
        public static final int properties_tab_icons=0x7f020005;
        public static final int properties_unselected=0x7f020006;
        public static final int results_selected=0x7f020007;
        public static final int results_tab_icons=0x7f020008;
        public static final int results_unselected=0x7f020009;
        public static final int steel_beam_designer=0x7f02000a;
        public static final int steel_launcher=0x7f02000b;
        public static final int wshape=0x7f02000c;
    }
    public static final class id {
        public static final int beamLength=0x7f08000c;
        public static final int deflectionLimit=0x7f080012;
        public static final int elasticModulus=0x7f080006;
        public static final int ltbFactor=0x7f08000a;
        public static final int prop1=0x7f080016;
        public static final int prop2=0x7f080017;
        public static final int scrollView=0x7f080019;
        public static final int shapes=0x7f080014;
        public static final int tab1=0x7f080001;
        public static final int tab2=0x7f080013;
        public static final int tab3=0x7f080018;
        public static final int tabhost=0x7f080000;
        public static final int tableRow1=0x7f080002;
        public static final int tableRow2=0x7f080005;
        public static final int tableRow3=0x7f080007;
        public static final int tableRow4=0x7f080009;
        public static final int tableRow5=0x7f08000b;
        public static final int tableRow6=0x7f08000d;
        public static final int tableRow7=0x7f08000f;
        public static final int tableRow8=0x7f080011;
        public static final int test_image=0x7f080003;
        public static final int txtRequiredForces=0x7f080004;
        public static final int txtResult=0x7f08001a;
        public static final int unbracedLength=0x7f08000e;
        public static final int uniformLoad=0x7f080010;
        public static final int wShapeImage=0x7f080015;
        public static final int yieldStrength=0x7f080008;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int user_guide=0x7f040000;
    }
    public static final class string {
        public static final int W_Shapes=0x7f050008;
        public static final int about=0x7f050004;
        public static final int app_name=0x7f050001;
        public static final int feet=0x7f050006;
        public static final int hello=0x7f050000;
        public static final int help=0x7f050003;
        public static final int inch=0x7f050005;
        public static final int meter=0x7f050007;
        public static final int preferences=0x7f050002;
        public static final int textSize=0x7f050009;
    }
}
