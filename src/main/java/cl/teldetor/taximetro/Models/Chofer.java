/*
 * Gives typed access to the logged-in driver's settings kept in ChoferParams. Reads go through the
 * ChoferParams instance built in the constructor, and writes go through the static
 * ChoferParams.updateValue with the stored context; each accessor pairs with a fixed key such as
 * LOGIN or ID_MOVIL. The static helpers decide whether a driver is logged in by checking that the
 * RESULT entry equals SUCCESS.
 */
package cl.teldetor.taximetro.Models;

import android.content.Context;

import cl.teldetor.taximetro.ClasesApp.ChoferParams;
import cl.teldetor.taximetro.ClassesMain.UtilsClasesBD;

public class Chofer {
    public ChoferParams choferParams;
    public Context context;
    /**
     * The context is kept because every setter passes it to a static write call.
     */
    public Chofer(Context context){
        choferParams=new ChoferParams(context);
        this.context=context;
    }
    public String getUserAppMail(){
        return choferParams.get("USER_APP_MAIL");
    }
    public void setUserAppMail(String email){
        ChoferParams.updateValue("USER_APP_MAIL",email,context);
    }

    /**
     * Generic setter for keys without a named method; it writes through ChoferParams.updateValue,
     * as the named setters do.
     */
    public void setValue(String key,String value){
        ChoferParams.updateValue(key,value,context);
    }
    //Login
    public String getLogin(){
        return choferParams.get("LOGIN");
    }
    public void setLogin(String login){
        ChoferParams.updateValue("LOGIN",login,context);
    }

    //Pass
    public String getPass(){
        return choferParams.get("PASS");
    }

    /**
     * Generic read by key; e.g. get("ID_CHOFER") returns the same value as getId_chofer().
     */
    public String get(String key){
        return choferParams.get(key);
    }
    public void setPass(String pass){
        ChoferParams.updateValue("PASS",pass,context);
    }

    //Nombre
    public String getNombre(){
        return choferParams.get("NOMBRE");
    }
    public void setNombre(String nombre){
        ChoferParams.updateValue("NOMBRE",nombre,context);
    }

    //Fono
    public String getFono(){
        return choferParams.get("FONO");
    }
    public void setFono(String fono){
        ChoferParams.updateValue("FONO",fono,context);
    }

    //Movil
    public String getMovil(){
        // Reads ID_MOVIL, the value Carrera sends to the server as id_movil.
        return choferParams.get("ID_MOVIL");
    }
    public void setMovil(String movil){
        ChoferParams.updateValue("ID_MOVIL",movil,context);
    }
    //Saldo
    public void setSaldo(String value){
        // Unlike the other setters, the balance is written with UtilsClasesBD.insertValue on the
        // ChoferParams table instead of updateValue.
        UtilsClasesBD.insertValue("SALDO_VOT",value,"ChoferParams",context);
    }
    //Empresa
    //id_emp
    public String getId_emp(){
        return choferParams.get("ID_EMP");
    }
    public void setId_emp(String id_emp){
        ChoferParams.updateValue("ID_EMP",id_emp,context);
    }
    //Nombreemp
    public String getNombreEmp(){
        return choferParams.get("NOMBREEMP");
    }
    public void setNombreEmp(String value){
        ChoferParams.updateValue("NOMBREEMP",value,context);
    }
    //Fichero
    public void setPosFichero(String value){
        ChoferParams.updateValue("POS_FICHERO",value,context);
    }

    //CodigoMovil
    public String getCodigoMovil(){
        return choferParams.get("CODIGOMOVIL");
    }
    public void setCodigoMovil(String value){
        ChoferParams.updateValue("CODIGOMOVIL",value,context);
    }

    //CodigoChofer
    public String getCodigoChofer(){
        return choferParams.get("CODIGOCHOFER");
    }

    //Estados
    public String getEstado(){
        return choferParams.get("ESTADO");
    }
    public void setEstado(String estado){
        // A single state value is written under both ESTADO and ESTADO_TURNO, so this setter keeps
        // the two keys equal.
        ChoferParams.updateValue("ESTADO",estado,context);
        ChoferParams.updateValue("ESTADO_TURNO",estado,context);
    }
    //idchofer
    public String getId_chofer(){
        return choferParams.get("ID_CHOFER");
    }
    public void setId_chofer(String id_chofer){
        ChoferParams.updateValue("ID_CHOFER",id_chofer,context);
    }

    //MODO TRABAJO
    public void setModo_trabajo(String value){
        ChoferParams.updateValue("MODO_TRABAJO",value,context);
    }

    //Fichero
    public String getPosFichero(){
        return choferParams.get("POS_FICHERO");
    }

    //ESTADO BITACORA
    public void setEstado_bitacora(String value){
        ChoferParams.updateValue("ESTADO_BITACORA",value,context);
    }

    //REC_FACIAL
    public String getRec_facial(){
        return choferParams.get("REC_FACIAL");
    }
    public void setRec_facial(String value){
        ChoferParams.updateValue("REC_FACIAL",value,context);
    }

    //IMG_CHOFER
    public String getImg_chofer(){
        return choferParams.get("IMG_CHOFER");
    }
    public void setImg_chofer(String value){
        ChoferParams.updateValue("IMG_CHOFER",value,context);
    }

    //VALOR_TAXIMETRO
    public String getValor_taximetro(){
        return choferParams.get("VALOR_TAXIMETRO");
    }
    public void setValor_taximetro(String value){
        ChoferParams.updateValue("VALOR_TAXIMETRO",value,context);
    }

    public static boolean someoneLogued(Context context){
        // Builds a fresh ChoferParams to read RESULT; only the exact string SUCCESS counts as a
        // logged-in driver.
        ChoferParams choferParams=new ChoferParams(context);
        if (choferParams.get("RESULT").equals("SUCCESS")){
            return true;
        }
        else{
            return false;
        }
    }
    public void deleteChofer(){
        // Leaves removal of the stored driver parameters to ChoferParams.borrarChoferParam.
        ChoferParams.borrarChoferParam(context);
    }
    /**
     * Returns a new Chofer when RESULT is SUCCESS and null otherwise, so callers must check for
     * null before using it.
     */
    public static Chofer getChoferConnection(Context context){

        ChoferParams choferParams=new ChoferParams(context);
        if (choferParams.get("RESULT").equals("SUCCESS")){
            return new Chofer(context);
        }
        else{
            return null;
        }

    }


}
